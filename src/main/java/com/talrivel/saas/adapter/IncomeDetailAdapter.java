/*
 * Income detail rows of a promoter (IncomeCenterActivity): the buyer (nickname, else mobile), the
 * goods of the order, the time and the income as "+N".
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.IncomeDetailEntity;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDetailEntity.EntityBean.ListBean, BaseViewHolder> {

    public IncomeDetailAdapter() {
        super(R.layout.item_income_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailEntity.EntityBean.ListBean item) {
        String buyer = "匿名";
        if (item.getUserMap() != null) {
            buyer = TextUtils.isEmpty(item.getUserMap().getNickname()) ? item.getUserMap().getMobile() : item.getUserMap().getNickname();
        }
        helper.setText(R.id.item_income_detail_name, buyer)
                .setText(R.id.item_income_detail_shop, item.getOrder() != null ? item.getOrder().getShopNames() : "")
                .setText(R.id.item_income_detail_date, item.getCreateTime())
                .setText(R.id.item_income_detail_price, "+" + item.getIncomePrice());
    }
}
