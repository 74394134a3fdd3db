/*
 * Binds settlement cycles in the settlement centre. Each row names its period as "第N期" from the
 * cycle number, so cycle 3 reads "第3期", and it shows the creation date and the balance price
 * prefixed with "+". The layout and initial data come from the caller through the constructor.
 * That layout must contain the under_review, agent_name, income_date and income_price views.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SettlementListEntity;

import java.util.List;

public class SettlenmentCenterAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {

    public SettlenmentCenterAdapter(int layoutResId, List<SettlementListEntity.EntityBean.SettlementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
        if (item.getStatus() == 1) {
            helper.setGone(R.id.under_review, true);
        } else {
            helper.setGone(R.id.under_review, false);
        }
        helper.setText(R.id.agent_name, "第" + item.getCycleNum() + "期")
                .setText(R.id.income_date, item.getCreateTime())
                .setText(R.id.income_price, "+" + item.getBalancePrice());
    }
}
