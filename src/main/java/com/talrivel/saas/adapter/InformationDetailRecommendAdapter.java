/*
 * Recommended articles under an article (InformationDetailActivity): cover, title, time and
 * read count; a tap opens that article.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.InformationDetailEntity;

public class InformationDetailRecommendAdapter extends BaseQuickAdapter<InformationDetailEntity.EntityBean.RecommendListBean, BaseViewHolder> {

    /**
     * No data is given here, so rows appear only once the host sets or adds data.
     */
    public InformationDetailRecommendAdapter() {
        super(R.layout.item_information_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDetailEntity.EntityBean.RecommendListBean item) {
        SimpleDraweeView cover = helper.getView(R.id.item_information_recommend_cover);
        // setImageURI is only called when the item has an image url.
        if (item.getImageUrl() != null) cover.setImageURI(item.getImageUrl());
        helper.setText(R.id.item_information_recommend_title, item.getTitle())
                .setText(R.id.item_information_recommend_time, item.getCreateTime())
                .setText(R.id.item_information_recommend_read, item.getClickNum() + "阅读");
    }
}
