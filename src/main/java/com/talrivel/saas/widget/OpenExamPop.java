/*
 * Popup of the live course pages before a course exercise: reports the tap that starts it.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class OpenExamPop extends MessagePop {

    private OnExamExitClickListener listener;

    public OpenExamPop(Context context) {
        super(context);
        setTitleText("随堂练习");
        setMessageText("即将进入随堂练习，是否开始答题？");
        setButtons("我在想想", null, "开始答题", () -> {
            if (listener != null) listener.onExamExitClick();
        });
    }

    public void setOnExamExitClickListener(OnExamExitClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }
}
