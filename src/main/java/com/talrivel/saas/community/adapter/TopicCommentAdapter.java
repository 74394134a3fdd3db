/*
 * Shows a flat list of topic comments and their replies in two row layouts. Type 0 is a top-level
 * comment and type 1 is a reply, and each item's getItemType picks which branch of convert casts
 * and fills the row. Replies are drawn as a stacked card: the background and the visibility of the
 * divider, the open-all link and the top spacer depend on where the reply sits within its
 * comment's replies. Taps on the reply button and the open-all link go to the adapter's
 * child-click listener and are not handled here.
 */
package com.talrivel.saas.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.util.GlideUtil;

public class TopicCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Items must return these values from getItemType, because the value selects both the layout
     * registered below and the cast in convert.
     */
    public final static int TYPE_LEVEL_COMMENT = 0;
    public final static int TYPE_LEVEL_COMMENT_REPLY = 1;

    public TopicCommentAdapter() {
        // null means the adapter starts with no data; rows are supplied later.
        super(null);
        addItemType(TYPE_LEVEL_COMMENT, R.layout.item_topic_comment);
        addItemType(TYPE_LEVEL_COMMENT_REPLY, R.layout.item_topic_comment_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_COMMENT:
                TopicCommentEntity.EntityBean.ListBean entity = (TopicCommentEntity.EntityBean.ListBean) item;
                ImageView imageView = helper.getView(R.id.item_topic_comment_avatar);
                GlideUtil.loadCircleHeadImage(mContext,entity.getUser().getAvatar(),imageView);
                helper.setText(R.id.item_topic_comment_name,entity.getUser().getNickname());
                helper.setText(R.id.item_topic_comment_date,entity.getCreateTime());
                helper.setText(R.id.item_topic_comment_content,entity.getContent());
                // setGone shows the view when its flag is true, so the divider appears only under
                // a comment whose leafCount is 0. A comment with replies lets its reply card
                // follow directly.
                helper.setGone(R.id.item_topic_comment_divider,entity.getLeafCount() == 0);
                helper.addOnClickListener(R.id.item_topic_comment_reply);
                break;
            case TYPE_LEVEL_COMMENT_REPLY:
                TopicCommentEntity.EntityBean.ListBean.LeafListBean entity2 = (TopicCommentEntity.EntityBean.ListBean.LeafListBean) item;
                helper.setText(R.id.item_topic_comment_reply_name, entity2.getUser().getNickname());
                helper.setText(R.id.item_topic_comment_reply_content, entity2.getContent());
                // For example, with totalReply 3 the first reply gets the first frame and the top
                // spacer, the middle one gets the center frame with all three extras hidden, and
                // the last gets the last frame plus the divider and open-all link. With totalReply
                // 1 the single frame shows all three. isFirstReply is checked first, so a reply
                // flagged both first and last takes the first style.
                if(entity2.getTotalReply() > 1) {
                    if(entity2.isFirstReply()) {
                        helper.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_first_frame);
                        helper.setGone(R.id.item_topic_comment_reply_divider, false);
                        helper.setGone(R.id.item_topic_comment_reply_open_all, false);
                        helper.setGone(R.id.item_topic_comment_reply_first_space, true);
                    } else if(entity2.isLastReply()) {
                        helper.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_last_frame);
                        helper.setGone(R.id.item_topic_comment_reply_divider, true);
                        helper.setGone(R.id.item_topic_comment_reply_open_all, true);
                        helper.setGone(R.id.item_topic_comment_reply_first_space, false);
                    } else {
                        helper.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_center_frame);
                        helper.setGone(R.id.item_topic_comment_reply_divider, false);
                        helper.setGone(R.id.item_topic_comment_reply_open_all, false);
                        helper.setGone(R.id.item_topic_comment_reply_first_space, false);
                    }
                } else {
                    helper.setBackgroundRes(R.id.item_topic_comment_reply_frame, R.drawable.comment_reply_single_frame);
                    helper.setGone(R.id.item_topic_comment_reply_divider, true);
                    helper.setGone(R.id.item_topic_comment_reply_open_all, true);
                    helper.setGone(R.id.item_topic_comment_reply_first_space, true);
                }
                // The link text is set on every reply row, even when the link is hidden, and
                // always embeds the total reply count.
                helper.setText(R.id.item_topic_comment_reply_open_all, "查看全部" + entity2.getTotalReply() + "条评论>");
                helper.addOnClickListener(R.id.item_topic_comment_reply_open_all);
                break;
        }
    }
}
