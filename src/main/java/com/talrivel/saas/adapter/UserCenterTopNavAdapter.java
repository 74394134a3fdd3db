/*
 * Binds top navigation entries into icon cells from each entry's local drawable resource id,
 * showing a tips marker only when isShowTips() is true; no text or remote icon is set.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LayoutConfigureEntity;

public class UserCenterTopNavAdapter extends BaseQuickAdapter<LayoutConfigureEntity.ChildrenBean, BaseViewHolder> {

    public UserCenterTopNavAdapter() {
        super(R.layout.item_header_top_nav_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayoutConfigureEntity.ChildrenBean item) {
        ImageView ivIcon = helper.getView(R.id.me_top_nav_icon);
        ivIcon.setImageResource(item.getResIcon());
        // A false value sets the marker to GONE, so it takes no space.
        helper.setGone(R.id.me_top_nav_tips, item.isShowTips());
    }
}
