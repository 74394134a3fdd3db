/*
 * Explains on the real-exam list how the past papers are practised and scored.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.widget.UsualDialog;

public class RealExamTipsDialog extends UsualDialog {

    public static RealExamTipsDialog create() {
        return new RealExamTipsDialog();
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("真题说明");
        setMessage("1. 真题按年份和科目整理，可按条件筛选；\n"
                + "2. 付费真题购买后可反复练习，交卷后即可查看成绩和解析；\n"
                + "3. 练习记录会保存在做题记录中。");
        setOnPositiveClickListener("我知道了", null);
        super.initComponent(view, savedInstanceState);
    }
}
