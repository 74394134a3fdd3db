/*
 * Shows a teacher's full introduction, which the detail screen cuts to three lines.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class TeacherInfoDialog extends UsualDialog {

    private String info = "";

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("讲师简介");
        setMessage(info);
        setOnPositiveClickListener("关闭", null);
        super.initComponent(view, savedInstanceState);
    }

    public void setInfo(String info) {
        this.info = info == null ? "" : info;
    }
}
