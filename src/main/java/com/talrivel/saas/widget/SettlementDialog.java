/*
 * Shown after the promoter income was settled: the amount and the settlement period.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class SettlementDialog extends UsualDialog {

    private String income = "";
    private String cycle = "";

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        setTitle("结算成功");
        setMessage(income + "\n" + cycle);
        setOnPositiveClickListener("我知道了", null);
        super.initComponent(view, savedInstanceState);
    }

    public void setInfo(String income, String cycle) {
        this.income = income;
        this.cycle = cycle;
    }
}
