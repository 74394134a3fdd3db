/*
 * Lists the replies under one topic comment (TopicAllCommentActivity): each row shows the
 * replier's round avatar, nickname, time and text.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.util.GlideUtil;

public class AllCommentAdapter extends BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> {

    public AllCommentAdapter() {
        super(R.layout.item_all_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {
        // A reply without a user shows the anonymous label and the default avatar.
        AllCommentEntity.EntityBean.ListBean.UserBean user = item.getUser();
        GlideUtil.loadCircleHeadImage(mContext, user != null ? user.getAvatar() : "", helper.getView(R.id.item_all_comment_avatar));
        helper.setText(R.id.item_all_comment_name, user != null ? user.getNickname() : "匿名")
                .setText(R.id.item_all_comment_time, item.getCreateTime())
                .setText(R.id.item_all_comment_content, item.getContent());
    }
}
