/*
 * Popup of the course pages when the course was taken off sale and the user has not bought it:
 * the only way on is to leave the screen (OnFinishClickListener). With setBackPressEnable(false)
 * closing the popup any other way (back key, tap outside) leaves the screen as well.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class OffLineCoursePop extends MessagePop {

    private OnFinishClickListener listener;
    private boolean backPressEnable = true;
    private boolean finished;

    public OffLineCoursePop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("该课程已下架，暂时无法学习");
        setButtons(null, null, "我知道了", this::finishHost);
        setOnDismissListener(() -> {
            if (!backPressEnable) {
                finishHost();
            }
        });
    }

    private void finishHost() {
        if (!finished && listener != null) {
            finished = true;
            listener.onFinish();
        }
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    public void setOnFinishClickListener(OnFinishClickListener listener) {
        this.listener = listener;
    }

    public interface OnFinishClickListener {
        void onFinish();
    }
}
