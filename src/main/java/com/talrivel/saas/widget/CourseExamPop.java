/*
 * Popup after a course exercise that did not reach the pass rate: shows the rates (setInfo) and
 * reports the leave tap.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class CourseExamPop extends MessagePop {

    private OnExamExitClickListener listener;

    public CourseExamPop(Context context) {
        this(context, "随堂练习未通过", "我知道了");
    }

    /** For CourseExamSuccessPop: the same popup with another title and button. */
    protected CourseExamPop(Context context, String title, String button) {
        super(context);
        setTitleText(title);
        setButtons(null, null, button, () -> {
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
