/*
 * Popup of the exam screen when every question is answered: submit the paper
 * (onExamFinishClick) or go on answering (onExamDoneContinueClick).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExamFinishPop extends MessagePop {

    private OnExamFinishClickListener listener;

    public ExamFinishPop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("您已答完全部试题，确定交卷吗？");
        setButtons("继续答题", () -> {
            if (listener != null) listener.onExamDoneContinueClick();
        }, "确定交卷", () -> {
            if (listener != null) listener.onExamFinishClick();
        });
    }

    public void setOnExamFinishClickListener(OnExamFinishClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamFinishClickListener {
        void onExamFinishClick();

        void onExamDoneContinueClick();
    }
}
