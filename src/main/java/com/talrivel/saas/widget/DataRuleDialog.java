/*
 * Explains how the study centre counts the learning data it shows.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class DataRuleDialog extends UsualDialog {

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("数据说明");
        setMessage("1. 学习时长：观看视频、音频及直播的累计时长；\n"
                + "2. 学习进度：已学完的小节数占课程小节总数的比例；\n"
                + "3. 数据在学习记录上报后更新，可能存在延迟。");
        setOnPositiveClickListener("我知道了", null);
        super.initComponent(view, savedInstanceState);
    }
}
