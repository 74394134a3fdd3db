/*
 * Turns income records into rows of amount, payer name, course names and date, blanking all four
 * fields before filling them in a try block so that bad nested data leaves empty text instead of a
 * crash.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.InComeListEntity;

import java.util.List;

public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(int layoutResId, List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // Blanking first keeps a recycled row from showing the previous record's text if the try
        // block fails partway.
        helper.setText(R.id.income_price, "")
                .setText(R.id.agent_name, "")
                .setText(R.id.course_name, "")
                .setText(R.id.income_date, "");
        try {
            // The nickname is preferred; an empty or null one falls back to the mobile number.
            String name = TextUtils.isEmpty(item.getUserMap().getNickname()) ? item.getUserMap().getMobile() : item.getUserMap().getNickname();
            // Type 1 shows incomePrice; every other type shows bonusPrice.
            if (item.getIncomeType() == 1) {
                helper.setText(R.id.income_price, "+" + item.getIncomePrice());
            } else {
                helper.setText(R.id.income_price, "+" + item.getBonusPrice());
            }
            helper.setText(R.id.agent_name, name)
                    .setText(R.id.course_name, item.getOrder().getShopNames())
                    .setText(R.id.income_date, item.getCreateTime());
        } catch (Exception e) {
            Logger.i(e.getMessage());
        }
    }
}
