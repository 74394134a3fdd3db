/*
 * Popup of the order payment screen on leaving an unpaid top-up: leave (1) or go on paying (2),
 * reported as a view id through OnRechargeExitClickListener.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExitRechargePop extends MessagePop {

    private OnRechargeExitClickListener listener;

    public ExitRechargePop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("充值还未完成，确定要离开吗？");
        setButtons("确定离开", () -> {
            if (listener != null) listener.onRechargeExitClick(1);
        }, "继续充值", () -> {
            if (listener != null) listener.onRechargeExitClick(2);
        });
    }

    public void setOnExamExitClickListener(OnRechargeExitClickListener listener) {
        this.listener = listener;
    }

    public interface OnRechargeExitClickListener {
        void onRechargeExitClick(int viewId);
    }
}
