/*
 * Confirmation dialog for joining a classroom: it reads a FREE flag from its arguments to label
 * the confirm button, and on confirm calls the registered listener before closing, while cancel
 * just closes.
 */
package com.talrivel.saas.community.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import butterknife.BindView;

public class AddClassroomDialog extends BaseDialogFragment {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    private OnConfirmListener onConfirmListener;
    private boolean free = false;

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Without arguments free stays false, so the button shows the paid label.
        if (getArguments() != null) {
            free = getArguments().getBoolean("FREE");
        }
        cancel.setOnClickListener(v -> {
            cancel();
        });
        confirm.setOnClickListener(v -> {
            // The listener is optional; when none was set, confirm only closes the dialog.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            cancel();
        });
        if (free) {
            confirm.setText("免费报名");
        } else {
            confirm.setText("马上报名");
        }
    }

    /**
     * The click handler reads this field at click time, so it only has to be set before the user
     * taps confirm.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_add_classroom;
    }
}
