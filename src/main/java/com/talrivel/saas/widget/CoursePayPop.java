/*
 * Popup of the course pages when the content needs the course to be bought (or bought again after
 * it expired, setTitle): reports the buy tap (OnPayClickListener).
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class CoursePayPop extends MessagePop {

    private OnPayClickListener listener;

    public CoursePayPop(Context context) {
        super(context);
        setTitleText("提示");
        setTitle("购买课程后才可以学习哦！");
        setButtons("我在想想", null, "立即购买", () -> {
            if (listener != null) listener.onPay();
        });
    }

    public void setTitle(String title) {
        setMessageText(title);
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        void onPay();
    }
}
