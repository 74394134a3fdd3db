/*
 * Popup of the exam screen while the exam is paused: shows the time used so far and asks whether
 * to go on (true) or leave the exam (false) through OnIsContinueClickListener.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ExamPausePop extends MessagePop {

    private OnIsContinueClickListener listener;

    public ExamPausePop(Context context, String time) {
        super(context);
        setTitleText("考试已暂停");
        setPauseTime(time);
        setButtons("退出考试", () -> {
            if (listener != null) listener.onIsContinueClick(false);
        }, "继续考试", () -> {
            if (listener != null) listener.onIsContinueClick(true);
        });
    }

    public void setPauseTime(String time) {
        setMessageText("已用时：" + time);
    }

    public void setOnIsContinueClickListener(OnIsContinueClickListener listener) {
        this.listener = listener;
    }

    public interface OnIsContinueClickListener {
        void onIsContinueClick(boolean isContinue);
    }
}
