/*
 * One row per course with finished downloads, for DownloadShopFragment: the course cover, its
 * name and how many items of it are downloaded.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadedEntity;

import java.util.List;

public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        SimpleDraweeView cover = helper.getView(R.id.item_downloaded_course_cover);
        if (item.getImageUrl() != null) cover.setImageURI(item.getImageUrl());
        helper.setText(R.id.item_downloaded_course_name, item.getCourseName())
                .setText(R.id.item_downloaded_course_num, "已下载" + item.getHasDownloadNum() + "个");
    }
}
