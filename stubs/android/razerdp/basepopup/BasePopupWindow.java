/*
 * Stand-in for BasePopup (razerdp.basepopup): base of the app's popups, over an
 * android.widget.PopupWindow. The subclass gives its content in onCreateContentView (usually
 * createPopupById); showPopupWindow() shows it centred over the activity on a dimmed full-screen
 * mask, and a tap on the mask outside the content dismisses it. The OnDismissListener hears every
 * dismissal.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow popup;
    private OnDismissListener dismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(0x8F000000);
        mask.setOnClickListener(v -> dismiss());
        contentView.setClickable(true);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        mask.addView(contentView, new FrameLayout.LayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height, Gravity.CENTER));
        popup = new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    /** The popup's content, made once when the popup is built. */
    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        if (context instanceof Activity && !((Activity) context).isFinishing() && !popup.isShowing())
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }
}
