/*
 * Stand-in for StateView (com.github.nukc.stateview): a layer laid over a view group that shows a
 * loading spinner, an empty message or a tap-to-retry message, and steps aside for the content.
 * inject() puts it on top of the group (wrapping the group in a FrameLayout when the group cannot
 * stack children, scroll views included); a tap on the retry message reaches the OnRetryClickListener.
 */
package com.github.nukc.stateview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class StateView extends FrameLayout {
    private OnRetryClickListener retryListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackgroundColor(0xFFFFFFFF);
        setVisibility(GONE);
    }

    /** Lays a new StateView over parent and returns it. */
    public static StateView inject(ViewGroup parent) {
        StateView view = new StateView(parent.getContext());
        ViewGroup host = parent;
        if ((parent instanceof ScrollView || parent instanceof NestedScrollView || !(parent instanceof FrameLayout || parent instanceof RelativeLayout))
                && parent.getParent() instanceof ViewGroup) {
            ViewGroup outer = (ViewGroup) parent.getParent();
            int index = outer.indexOfChild(parent);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            outer.removeView(parent);
            host = new FrameLayout(parent.getContext());
            outer.addView(host, index, params);
            host.addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        host.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }

    public View showLoading() {
        return show(new ProgressBar(getContext()));
    }

    /** Shows the empty message; the returned view holds its TextView. */
    public View showEmpty() {
        return show(message("暂无数据"));
    }

    /** Shows a message whose tap calls the OnRetryClickListener. */
    public View showRetry() {
        TextView retry = message("加载失败，点击重试");
        retry.setOnClickListener(v -> {
            if (retryListener != null) retryListener.onRetryClick();
        });
        return show(retry);
    }

    private TextView message(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF999999);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private View show(View content) {
        removeAllViews();
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(VISIBLE);
        bringToFront();
        return this;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
