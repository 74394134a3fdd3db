/*
 * Popup of the exam screen on leaving: leave and keep the answers for later (onExamExitClick) or
 * stay (onExamExitContinueClick).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExamExitPop extends MessagePop {

    private OnExamExitClickListener listener;

    public ExamExitPop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("确定退出考试吗？已作答的内容将会保存。");
        setButtons("退出考试", () -> {
            if (listener != null) listener.onExamExitClick();
        }, "继续考试", () -> {
            if (listener != null) listener.onExamExitContinueClick();
        });
    }

    public void setOnExamExitClickListener(OnExamExitClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();

        void onExamExitContinueClick();
    }
}
