/*
 * Class cards in the two-column class grid (ClassroomFragment): cover, name and a join button.
 * The button is a child view that ClassroomFragment turns into a join request; once joined it
 * reads "已加入" and no longer takes taps.
 */
package com.talrivel.saas.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.ClassroomEntity;

public class ClassroomAdapter extends BaseQuickAdapter<ClassroomEntity.EntityBean.ListBean, BaseViewHolder> {

    public ClassroomAdapter() {
        super(R.layout.item_classroom_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomEntity.EntityBean.ListBean item) {
        SimpleDraweeView cover = helper.getView(R.id.item_classroom_cover);
        if (item.getImageMap() != null) cover.setImageURI(item.getImageMap().getMobileUrlMap().getSmall());
        else cover.setImageURI((String) null);
        helper.setText(R.id.item_classroom_name, item.getName())
                .setText(R.id.item_classroom_join, item.isJoin() ? "已加入" : (item.isFree() ? "免费加入" : "加入班级"))
                .setGone(R.id.item_classroom_join, true)
                .addOnClickListener(R.id.item_classroom_join);
        helper.getView(R.id.item_classroom_join).setEnabled(!item.isJoin());
    }
}
