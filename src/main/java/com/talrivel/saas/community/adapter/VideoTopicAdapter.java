/*
 * Fills one card per topic in a video topic list: author avatar and name, cover image, time,
 * title, view, like and reply counts, a recommendation badge and a like icon. The author name
 * falls back from nickname to email to mobileTemp, then to a fixed anonymous label. Only the
 * preview area reports taps, through the adapter's child-click listener.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.util.GlideUtil;

public class VideoTopicAdapter extends BaseQuickAdapter<TopicEntity.EntityBean.ListBean, BaseViewHolder> {
    public VideoTopicAdapter() {
        super(R.layout.item_video_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_video_topic_cover);
        ImageView userImage = helper.getView(R.id.item_video_topic_user_image);
        // This default remains when there is no creator or all three name fields are empty;
        // without a creator the avatar URL also stays empty.
        String userName = "匿名";
        String headImageUrl = "";
        if (item.getCreateUser() != null) {
            headImageUrl  = item.getCreateUser().getAvatar();
            // TextUtils.isEmpty treats null and an empty string alike, so a null nickname with an
            // email set shows the email.
            if(!TextUtils.isEmpty(item.getCreateUser().getNickname())) {
                userName = item.getCreateUser().getNickname();
            } else if(!TextUtils.isEmpty(item.getCreateUser().getEmail())) {
                userName = item.getCreateUser().getEmail();
            } else if(!TextUtils.isEmpty(item.getCreateUser().getMobileTemp())) {
                userName = item.getCreateUser().getMobileTemp();
            }
        }
        GlideUtil.loadCircleHeadImage(mContext,headImageUrl,userImage);
        GlideUtil.loadImage(mContext, item.getImageUrl(), imageView);
        helper.setText(R.id.item_video_topic_user_name,userName);
        helper.setText(R.id.item_video_topic_time,item.getCreateTime());
        helper.setText(R.id.item_video_topic_title,item.getTitle());
        helper.setText(R.id.item_video_topic_look_num,item.getLookNum() + "人阅读");
        helper.setText(R.id.item_video_topic_star_num,item.getLikeNum());
        helper.setText(R.id.item_video_topic_comment_num,item.getReplyNum());
        // The recommend type selects one of three badges, each with its own text and drawable. Any
        // other value hides the badge, which matters because rows are recycled and a previous
        // badge would otherwise stay visible.
        switch (item.getRecommendType() == null ? "" : item.getRecommendType()) {
            case "topic_hot":
                helper.setGone(R.id.item_video_topic_tag, true);
                helper.setText(R.id.item_video_topic_tag, "热");
                helper.setBackgroundRes(R.id.item_video_topic_tag, R.drawable.topic_tag_hot);
                break;
            case "topic_newest":
                helper.setGone(R.id.item_video_topic_tag, true);
                helper.setText(R.id.item_video_topic_tag, "新");
                helper.setBackgroundRes(R.id.item_video_topic_tag, R.drawable.topic_tag_new);
                break;
            case "topic_rec":
                helper.setGone(R.id.item_video_topic_tag, true);
                helper.setText(R.id.item_video_topic_tag, "荐");
                helper.setBackgroundRes(R.id.item_video_topic_tag, R.drawable.topic_tag_recommend);
                break;
            default:
                helper.setGone(R.id.item_video_topic_tag, false);
                break;
        }

        // Both branches set an icon, so a recycled row never keeps the previous topic's like
        // state.
        if(item.isLike()) {
            helper.setImageResource(R.id.item_video_topic_star_image, R.drawable.topic_thumb);
        } else {
            helper.setImageResource(R.id.item_video_topic_star_image, R.drawable.topic_unthumb);
        }

        helper.addOnClickListener(R.id.item_video_topic_preview);
    }
}
