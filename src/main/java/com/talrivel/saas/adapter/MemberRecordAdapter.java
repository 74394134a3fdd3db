/*
 * The user's membership purchases (MyMemberActivity): name, price paid, purchase time and the
 * date the membership ends.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MemberEntity;

/**
 * Each row is one purchase, built from the same MemberEntity.ListBean type that
 * MemberOpenTypeAdapter uses; only name, price, createTime and endTime are read here, so the
 * bean's checked flag has no effect on these rows.
 */
public class MemberRecordAdapter extends BaseQuickAdapter<MemberEntity.ListBean, BaseViewHolder> {

    public MemberRecordAdapter() {
        // The four ids that convert fills must all exist in item_member_record.
        super(R.layout.item_member_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity.ListBean item) {
        // Both times are shown exactly as the server sends them, behind fixed labels; nothing here
        // parses or formats a date.
        helper.setText(R.id.item_member_record_name, item.getName())
                .setText(R.id.item_member_record_price, "¥" + item.getPrice())
                .setText(R.id.item_member_record_time, "开通时间：" + item.getCreateTime())
                .setText(R.id.item_member_record_end, "到期时间：" + item.getEndTime());
    }
}
