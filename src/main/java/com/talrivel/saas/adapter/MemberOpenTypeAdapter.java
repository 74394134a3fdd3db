/*
 * Membership kinds that can be bought (OpenMemberActivity): name, price, length in days and a
 * check mark on the one the user picked (the screen keeps at most one checked).
 */
package com.talrivel.saas.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MemberEntity;

public class MemberOpenTypeAdapter extends BaseQuickAdapter<MemberEntity.ListBean, BaseViewHolder> {

    public MemberOpenTypeAdapter() {
        super(R.layout.item_member_open_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity.ListBean item) {
        helper.setText(R.id.item_member_open_name, item.getName())
                .setText(R.id.item_member_open_price, "¥" + item.getPrice())
                .setText(R.id.item_member_open_days, "有效期" + item.getDays() + "天");
        ((CheckBox) helper.getView(R.id.item_member_open_check)).setChecked(item.isChecked());
    }
}
