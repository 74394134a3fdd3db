/*
 * Shows one row per reward record: the topic title, an "作者：" line that joins the author name and
 * the creation time with two spaces, and the reward amount prefixed with "¥".
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.RewardEntity;

public class RewardRecordAdapter extends BaseQuickAdapter<RewardEntity.EntityBean.ListBean, BaseViewHolder> {
    public RewardRecordAdapter() {
        super(R.layout.item_reward_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_reward_title, item.getTopicName());
        helper.setText(R.id.item_reward_author, "作者：" + item.getRealName() + "  " + item.getCreateTime());
        helper.setText(R.id.item_reward_price, "¥" + item.getRewardAmount());
    }
}
