/*
 * Explains how the Q&A income of a teacher comes about and how it is taken out.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class QaGainsInfoDialog extends UsualDialog {

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("收益说明");
        setMessage("1. 学员付费提问并由您回答后，提问费用计入您的问答收益；\n"
                + "2. 收益达到可提取金额后，可一键提取到账户余额；\n"
                + "3. 提取后的金额可在账户余额中查看。");
        setOnPositiveClickListener("我知道了", null);
        super.initComponent(view, savedInstanceState);
    }
}
