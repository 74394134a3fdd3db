/*
 * A course's catalog for picking downloads (DownloadSelectActivity): chapters (type 0,
 * DirectoryEntity.EntityBean) and lessons (type 1, ChildCourseCatalogListBean). Rows that carry a
 * material (materialId > 0) show a video and an audio button; both are child views that the
 * activity turns into a download request.
 */
package com.talrivel.saas.v2.download.adpater;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;

public class DownloadSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DownloadSelectAdapter() {
        super(null);
        addItemType(0, R.layout.item_download_select_group);
        addItemType(1, R.layout.item_download_select_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            DirectoryEntity.EntityBean group = (DirectoryEntity.EntityBean) item;
            boolean material = group.getMaterialId() > 0;
            helper.setText(R.id.item_group_name, group.getCatalogName())
                    .setGone(R.id.item_group_video, material)
                    .setGone(R.id.item_group_audio, material)
                    .addOnClickListener(R.id.item_group_video)
                    .addOnClickListener(R.id.item_group_audio);
        } else {
            DirectoryEntity.EntityBean.ChildCourseCatalogListBean child = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
            boolean material = child.getMaterialId() > 0;
            helper.setText(R.id.item_child_name, child.getCatalogName())
                    .setGone(R.id.item_child_video, material)
                    .setGone(R.id.item_child_audio, material)
                    .addOnClickListener(R.id.item_child_video)
                    .addOnClickListener(R.id.item_child_audio);
        }
    }
}
