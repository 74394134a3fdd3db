/*
 * Popup of the course detail screen when the next directory item is an exercise: reports the tap
 * that opens it (onGotoCourseExamClick).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class GotoCourseExamPop extends MessagePop {

    private OnGotoCourseExamClickListener listener;

    public GotoCourseExamPop(Context context) {
        super(context);
        setTitleText("随堂练习");
        setMessageText("本小节已学完，下一节为随堂练习，是否前往答题？");
        setButtons("我在想想", null, "前往答题", () -> {
            if (listener != null) listener.onGotoCourseExamClick();
        });
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener listener) {
        this.listener = listener;
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
