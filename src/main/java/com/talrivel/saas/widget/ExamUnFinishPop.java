/*
 * Popup of the exam screen when the user submits with questions left unanswered: submit anyway
 * (onExamUnFinishClick) or go on answering (onExamContinueClick).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExamUnFinishPop extends MessagePop {

    private OnExamUnFinishClickListener listener;

    public ExamUnFinishPop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("您还有试题未作答，确定交卷吗？");
        setButtons("继续答题", () -> {
            if (listener != null) listener.onExamContinueClick();
        }, "确定交卷", () -> {
            if (listener != null) listener.onExamUnFinishClick();
        });
    }

    public void setOnExamUnFinishClickListener(OnExamUnFinishClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamUnFinishClickListener {
        void onExamUnFinishClick();

        void onExamContinueClick();
    }
}
