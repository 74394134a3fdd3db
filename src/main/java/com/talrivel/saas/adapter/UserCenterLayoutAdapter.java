/*
 * Builds the sectioned user-center menu: header items get a title and divider line whose
 * visibility comes from the section entity, and content items wrap a configured child shown as a
 * grid icon cell or a list row. One item layout holds both variants, and convert toggles which
 * container is visible.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.util.GlideUtil;

public class UserCenterLayoutAdapter extends BaseSectionQuickAdapter<LayoutSectionEntity, BaseViewHolder> {

    public UserCenterLayoutAdapter() {
        // The first layout is for content items and the second for section headers; data starts
        // null and is supplied later.
        super(R.layout.item_user_center_layout, R.layout.item_user_center_section_layout, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LayoutSectionEntity item) {
        helper.setText(R.id.item_user_center_section_name, item.header);
        helper.setGone(R.id.item_user_center_section_name, item.isShowTitle());
        helper.setGone(R.id.item_user_center_section_line, item.isShowLine());
    }

    @Override
    protected void convert(BaseViewHolder helper, LayoutSectionEntity item) {
        LayoutConfigureEntity.ChildrenBean entity = item.t;
        //styleType大于0为图标模式，否则为列表模式
        if (entity.getStyleType() > 0) {
            helper.setText(R.id.item_user_center_grid_name, entity.getTitle());
            ImageView ivIcon = helper.getView(R.id.item_user_center_grid_icon);
            // The "myDownload" entry uses a local drawable resource id instead of loading a remote
            // icon.
            if ("myDownload".equals(entity.getName())) {
                ivIcon.setImageResource(entity.getResIcon());
            } else {
                GlideUtil.loadNavigationIcon(mContext, entity.getIcon(), ivIcon);
            }
            // Both containers are set on every bind because a recycled holder may have been
            // showing the other mode.
            helper.setGone(R.id.item_user_center_list_type, false);
            helper.setGone(R.id.item_user_center_grid_type, true);
        } else {
            helper.setText(R.id.item_user_center_list_name, entity.getTitle());
            helper.setText(R.id.item_user_center_list_sub_name, entity.getSolt());
            ImageView ivIcon = helper.getView(R.id.item_user_center_list_icon);
            if ("myDownload".equals(entity.getName())) {
                ivIcon.setImageResource(entity.getResIcon());
            } else {
                GlideUtil.loadNavigationIcon(mContext, entity.getIcon(), ivIcon);
            }
            helper.setGone(R.id.item_user_center_list_type, true);
            helper.setGone(R.id.item_user_center_grid_type, false);
        }
        // The tips tag can only appear in grid mode; list rows always hide it.
        helper.setGone(R.id.item_user_center_grid_tag, (entity.isShowTips() && entity.getStyleType() > 0));
    }
}
