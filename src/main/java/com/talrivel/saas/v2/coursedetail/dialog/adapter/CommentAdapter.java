/*
 * Course reviews (CourseDetailFeedbackV2Fragment, CourseCommentFragment): reviewer avatar and
 * nickname, time and text, in the same row as topic replies.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.GlideUtil;

/**
 * Binds one course review per row of item_all_comment, each a ListBean of the feedback response.
 */
public class CommentAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_all_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        // A review may come without a user map. Then the avatar gets an empty address and the name
        // falls back to a fixed placeholder, so no getter is ever called on a null map.
        boolean hasUser = item.getUserMap() != null;
        GlideUtil.loadCircleHeadImage(mContext, hasUser ? item.getUserMap().getAvatar() : "", helper.getView(R.id.item_all_comment_avatar));
        helper.setText(R.id.item_all_comment_name, hasUser ? item.getUserMap().getNickname() : "匿名学员")
                .setText(R.id.item_all_comment_time, item.getCreateTime())
                .setText(R.id.item_all_comment_content, item.getContent());
    }
}
