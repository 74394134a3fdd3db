/*
 * Renders the selectable reward amounts as chips. The selected chip gets red text and the selected
 * background, and the others get dark text and the unselected background. Selection lives on each
 * entity's isSelected flag, so the highlight only changes when items are bound again after that
 * flag changes.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.RewardAmountEntity;

public class RewardAmountAdapter extends BaseQuickAdapter<RewardAmountEntity.EntityBean, BaseViewHolder> {
    public RewardAmountAdapter() {
        super(R.layout.item_reward_amount);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardAmountEntity.EntityBean item) {
        // A recharge item shows its money text as given; any other item appends "元", so "5"
        // becomes "5元".
        if (item.isRecharge()) {
            helper.setText(R.id.item_reward_amount, item.getMoney());
        } else {
            helper.setText(R.id.item_reward_amount, item.getMoney() + "元");
        }
        if (item.isSelected()) {
            helper.setTextColor(R.id.item_reward_amount, ContextCompat.getColor(mContext, R.color.col_ef6363));
            helper.setBackgroundRes(R.id.item_reward_amount, R.drawable.solid_reward_selected);
        } else {
            helper.setTextColor(R.id.item_reward_amount, ContextCompat.getColor(mContext, R.color.col_333333));
            helper.setBackgroundRes(R.id.item_reward_amount, R.drawable.solid_reward_unselected);
        }
    }
}
