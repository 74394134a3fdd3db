/*
 * Tells the user on the exam subject screen that no study subject is set yet and offers to set
 * one (OnSettingClickListener).
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class ExamSubjectTipsDialog extends UsualDialog {

    private OnSettingClickListener listener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("提示");
        setMessage("您还没有设置学习专业，设置后即可查看对应的题库");
        setOnNegativeClickListener("取消", null);
        setOnPositiveClickListener("去设置", () -> {
            if (listener != null) listener.onSetting();
        });
        super.initComponent(view, savedInstanceState);
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    public interface OnSettingClickListener {
        void onSetting();
    }
}
