/*
 * Warning of the exam screen after the user left it during an exam that limits leaving: how many
 * more times leaving is allowed and how long the user was away, or that the paper is submitted
 * now because the limit was reached. setWaringConfig also updates a dialog already showing.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;

public class ExamWarningDialog extends UsualDialog {

    private String text = "";

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("切屏警告");
        setMessage(text);
        setOnKeyBack(false);
        setCanceledOnTouchOutside(false);
        setOnPositiveClickListener("我知道了", null);
        super.initComponent(view, savedInstanceState);
    }

    public void setWaringConfig(int remainingCount, int outTimeInSeconds, boolean isAutoSubmit) {
        text = isAutoSubmit
                ? "您离开考试页面的次数已达上限，系统将自动交卷。"
                : "检测到您离开考试页面 " + outTimeInSeconds + " 秒，还可离开 " + remainingCount + " 次，超过次数将自动交卷。";
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.message_box_message)).setText(text);
        }
    }
}
