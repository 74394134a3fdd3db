/*
 * The user's own classes in a two-column grid (MyClassroomFragment): cover and name; a tap opens
 * the class.
 */
package com.talrivel.saas.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.MyClassroomEntity;

/**
 * Uses the same cell layout as ClassroomAdapter, but leaves out the join button.
 */
public class MyClassroomAdapter extends BaseQuickAdapter<MyClassroomEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyClassroomAdapter() {
        super(R.layout.item_classroom_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClassroomEntity.EntityBean.ListBean item) {
        SimpleDraweeView cover = helper.getView(R.id.item_classroom_cover);
        // A null image map clears the cover, so a reused cell never keeps the previous class's
        // picture.
        if (item.getImageMap() != null) cover.setImageURI(item.getImageMap().getMobileUrlMap().getSmall());
        else cover.setImageURI((String) null);
        // Hides the join button in the shared layout, because every class in this grid is already
        // joined.
        helper.setText(R.id.item_classroom_name, item.getName())
                .setGone(R.id.item_classroom_join, false);
    }
}
