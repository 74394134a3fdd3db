/*
 * Last confirmation before the account is cancelled for good; the confirm tap reaches
 * OnConfirmListener, which sends the cancellation.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class DeleteAccountDialog extends UsualDialog {

    private OnConfirmListener listener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("注销账号");
        setMessage("注销后账号的学习记录、订单、优惠券等信息将被清除且无法恢复，确定要注销吗？");
        setOnNegativeClickListener("取消", null);
        setOnPositiveClickListener("确定注销", () -> {
            if (listener != null) listener.onConfirm();
        });
        super.initComponent(view, savedInstanceState);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
