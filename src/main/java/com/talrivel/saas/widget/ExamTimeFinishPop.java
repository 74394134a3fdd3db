/*
 * Popup of the exam screen when the exam time is up: the only way on is to submit the paper
 * (onExamTimeFinishClick).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExamTimeFinishPop extends MessagePop {

    private OnExamTimeFinishClickListener listener;

    public ExamTimeFinishPop(Context context) {
        super(context);
        setTitleText("考试时间到");
        setMessageText("考试时间已结束，请交卷。");
        setButtons(null, null, "交卷", () -> {
            if (listener != null) listener.onExamTimeFinishClick();
        });
    }

    public void setOnExamTimeFinishClickListener(OnExamTimeFinishClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamTimeFinishClickListener {
        void onExamTimeFinishClick();
    }
}
