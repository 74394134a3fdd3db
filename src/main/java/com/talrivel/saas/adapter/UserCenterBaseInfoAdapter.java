/*
 * Binds user-center header entries into icon-and-label cells: the icon is loaded through GlideUtil
 * from the entry's icon value, the label is the title, and a tips marker follows isShowTips().
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.util.GlideUtil;

public class UserCenterBaseInfoAdapter extends BaseQuickAdapter<LayoutConfigureEntity.ChildrenBean, BaseViewHolder> {

    public UserCenterBaseInfoAdapter() {
        super(R.layout.item_header_base_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayoutConfigureEntity.ChildrenBean item) {
        ImageView ivIcon = helper.getView(R.id.item_base_info_icon);
        GlideUtil.loadNavigationIcon(mContext, item.getIcon(), ivIcon);
        // An entry named "liveSchedule" gets a fixed label instead of its configured title.
        if ("liveSchedule".equals(item.getName())) {
            helper.setText(R.id.item_base_info_name, "直播课表");
        } else {
            helper.setText(R.id.item_base_info_name, item.getTitle());
        }
        // In this helper, true makes the view visible and false sets it to GONE.
        helper.setGone(R.id.item_base_info_tips, item.isShowTips());
    }
}
