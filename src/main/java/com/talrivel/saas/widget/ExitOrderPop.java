/*
 * Popup of the order payment screen on leaving an unpaid order: leave (1) or go on paying (2),
 * reported as a view id through OnOrderExitClickListener.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExitOrderPop extends MessagePop {

    private OnOrderExitClickListener listener;

    public ExitOrderPop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("订单还未支付，确定要离开吗？");
        setButtons("确定离开", () -> {
            if (listener != null) listener.onOrderExitClick(1);
        }, "继续支付", () -> {
            if (listener != null) listener.onOrderExitClick(2);
        });
    }

    public void setOnExamExitClickListener(OnOrderExitClickListener listener) {
        this.listener = listener;
    }

    public interface OnOrderExitClickListener {
        void onOrderExitClick(int viewId);
    }
}
