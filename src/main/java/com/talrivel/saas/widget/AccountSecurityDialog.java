/*
 * Shows a two-button dialog and reports the choice to an optional OnConfirmListener; either button
 * notifies the listener first and then cancels the dialog. The cancel and confirm views must be
 * assigned by AccountSecurityDialog_ViewBinding before initComponent runs, since it dereferences
 * both without a null check, and the outside-touch and back-key hooks both return false.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class AccountSecurityDialog extends BaseDialogFragment {


    /**
     * Package-private so the binding class in this package can assign it; null until bound.
     */
    TextView cancel;
    TextView confirm;
    private OnConfirmListener onConfirmListener;

    public static AccountSecurityDialog create() {
        return new AccountSecurityDialog();
    }



    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        cancel.setOnClickListener(v -> {
            if(onConfirmListener != null)
                onConfirmListener.onCancel();
            cancel();
        });

        confirm.setOnClickListener(v -> {
            if(onConfirmListener != null)
                onConfirmListener.onConfirm();
            cancel();
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onCancel();
        void onConfirm();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_account_security_layout;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }
}
