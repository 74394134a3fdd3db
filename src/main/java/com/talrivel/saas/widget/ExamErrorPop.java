/*
 * Popup of the exam screen when the paper cannot be taken: shows the server's reason
 * (setErrorTitle) and reports the confirm tap, on which the host buys, logs in or leaves.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExamErrorPop extends MessagePop {

    private OnExamErrorClickListener listener;

    public ExamErrorPop(Context context) {
        super(context);
        setTitleText("提示");
        setButtons(null, null, "确定", () -> {
            if (listener != null) listener.onExamErrorClick();
        });
    }

    public void setErrorTitle(String message) {
        setMessageText(message);
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }
}
