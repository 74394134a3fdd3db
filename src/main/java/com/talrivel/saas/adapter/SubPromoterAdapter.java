/*
 * Binds sub-promoter list entries into rows of item_sub_promoter_layout, showing the name with
 * customer count, the creation time and an income amount.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SubPromoterEntity;

public class SubPromoterAdapter extends BaseQuickAdapter<SubPromoterEntity.ListBean, BaseViewHolder> {

    public SubPromoterAdapter() {
        super(R.layout.item_sub_promoter_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubPromoterEntity.ListBean item) {
        helper.setText(R.id.item_sub_promoter_name_count, item.getAgentUserName() + " - 客户数（" + item.getCustomerNum() + "）");
        helper.setText(R.id.item_sub_promoter_date, item.getCreateTime());
        // When getAgentIncome() is null the amount falls back to 0.0, so the row reads "+ ¥0.0"
        // instead of throwing.
        helper.setText(R.id.item_sub_promoter_price, "+ ¥" + (item.getAgentIncome() != null ? item.getAgentIncome().getIncomeSumPrice() : 0.0));
    }
}
