/*
 * Popup after a course exercise that reached the pass rate: shows the rates (setInfo) and reports
 * the leave tap.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class CourseExamSuccessPop extends MessagePop {

    private OnExamExitClickListener listener;

    public CourseExamSuccessPop(Context context) {
        super(context);
        setTitleText("随堂练习已通过");
        setButtons(null, null, "继续学习", () -> {
            if (listener != null) listener.onExamExitClick();
        });
    }

    public void setInfo(String info) {
        setMessageText(info);
    }

    public void setOnExamExitClickListener(OnExamExitClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }
}
