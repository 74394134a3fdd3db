/*
 * Confirms taking out the Q&A income: shows the amount (setCash) and reports the confirm tap.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

/**
 * The amount is read only when initComponent builds the message, so setCash must be called before
 * the dialog is shown; a later call leaves a dialog already on screen unchanged. The confirm
 * button calls the listener only if one is set.
 */
public class QaGainsCashDialog extends UsualDialog {

    private String cash = "";
    private OnConfirmClickListener listener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("提取收益");
        setMessage(cash + "\n确定将收益提取到账户余额吗？");
        setOnNegativeClickListener("取消", null);
        setOnPositiveClickListener("确定提取", () -> {
            if (listener != null) listener.onConfirm();
        });
        super.initComponent(view, savedInstanceState);
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
