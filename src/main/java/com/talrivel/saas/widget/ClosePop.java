/*
 * Popup of the me tab when the promotion centre is switched off for the school.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ClosePop extends MessagePop {

    public ClosePop(Context context) {
        super(context);
        setTitleText("提示");
        setMessageText("推广中心暂未开放，敬请期待！");
        setButtons(null, null, "我知道了", null);
    }
}
