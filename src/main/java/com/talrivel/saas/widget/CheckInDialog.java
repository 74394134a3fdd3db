/*
 * Shown after a successful daily check-in: the points earned and the number of days checked in.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class CheckInDialog extends UsualDialog {

    private String score = "";
    private String day = "";

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("签到成功");
        setMessage("恭喜获得 " + score + " 积分\n已累计签到 " + day + " 天");
        setOnPositiveClickListener("我知道了", null);
        super.initComponent(view, savedInstanceState);
    }

    public void setInfo(Object score, Object day) {
        this.score = String.valueOf(score);
        this.day = String.valueOf(day);
    }
}
