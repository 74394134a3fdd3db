/*
 * Renders each top-level reply to a question as a comment row with avatar, display name, time and
 * text, plus a nested CommentListTextView summarising its child replies. Child replies become
 * CommentInfo entries that carry the replier's and target's names and ids. Taps on those names or
 * on the "look more" link go back through the single CommentClickListener set by
 * setOnCommentClickListener, together with the parent reply's id. The click callbacks call that
 * listener directly, so it is expected to be set before rows are shown.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Shared by all rows; it is assigned through setOnCommentClickListener and read by every reply
     * list's click handlers.
     */
    private CommentClickListener commentClickListener;

    public QuestionDetailAdapter() {
        super(R.layout.item_parent_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListEntity.EntityBean.ListBean item) {
        // Built fresh on each bind, so a recycled row only ever receives the child replies of the
        // item it is now showing.
        List<CommentListTextView.CommentInfo> commentInfos = new ArrayList<>();
        ImageView comment_avatar = helper.getView(R.id.question_comment_avatar);
        // Empty when the reply has no user map; the same value is later passed to the check-all
        // callback.
        String avatar = item.getUserMap() != null ? item.getUserMap().getAvatar() : "";
        GlideUtil.loadCircleHeadImage(mContext, avatar, comment_avatar);
        //评论名称
        String userName;
        if (item.getUserMap() == null) {
            userName = "匿名学员";
        } else if (!TextUtils.isEmpty(item.getUserMap().getNickname())) {
            userName = item.getUserMap().getNickname();
        } else if (TextUtils.isEmpty(item.getUserMap().getNickname()) && !TextUtils.isEmpty(item.getUserMap().getMobile())) {
            userName = item.getUserMap().getMobile();
        }else if (TextUtils.isEmpty(item.getUserMap().getNickname()) && TextUtils.isEmpty(item.getUserMap().getMobile())&& !TextUtils.isEmpty(item.getUserMap().getEmail())) {
            userName = item.getUserMap().getEmail();
        } else {
            userName = "匿名学员";
        }
        helper.setText(R.id.question_comment_name, userName)
                //评论时间
                .setText(R.id.question_comment_time, item.getCreateTime())
                //评论内容
                .setText(R.id.question_comment_content, item.getReplyContext());
        // A non-null child list, even an empty one, shows the reply view; only a null list hides
        // it.
        if (item.getChildList() != null) {
            helper.setGone(R.id.question_comment_reply_list, true);
            CommentListTextView question_comment_reply_list = helper.getView(R.id.question_comment_reply_list);
            question_comment_reply_list.setTag(helper.getAdapterPosition());
            // Configures the reply view to show at most two lines, with the R.string.look_more
            // text and the colours used for names, comments and the "@" separator.
            question_comment_reply_list.setMaxlines(2);
            question_comment_reply_list.setMoreStr(mContext.getResources().getString(R.string.look_more));
            question_comment_reply_list.setNameColor(mContext.getResources().getColor(R.color.col_999999));
            question_comment_reply_list.setCommentColor(mContext.getResources().getColor(R.color.col_333333));
            question_comment_reply_list.setTalkStr("@");
            question_comment_reply_list.setTalkColor(mContext.getResources().getColor(R.color.col_3e83e5));
            // Declared outside the loop; the replier values are reassigned only when a child has a
            // user map, while the target values are cleared for each child first.
            int nickNameId = 0;
            int tonickNameId = 0;
            String toUserName = null;
            String replyUserName = null;
            for (int i = 0; i < item.getChildList().size(); i++) {
                tonickNameId = 0;
                toUserName = null;
                if (item.getChildList().get(i).getUserMap() != null) {
                    nickNameId = item.getChildList().get(i).getUserMap().getId();
                    // The replier's name falls back from nickname to mobile to email. Unlike the
                    // parent row, there is no anonymous label, so a user with all three empty
                    // yields the email value as it is.
                    if (TextUtils.isEmpty(item.getChildList().get(i).getUserMap().getNickname())) {
                        replyUserName = item.getChildList().get(i).getUserMap().getMobile();
                        if (TextUtils.isEmpty(replyUserName)) {
                            replyUserName = item.getChildList().get(i).getUserMap().getEmail();
                        }
                    } else {
                        replyUserName = item.getChildList().get(i).getUserMap().getNickname();
                    }
                }
                if (item.getChildList().get(i).getToUserMap() != null) {
                    tonickNameId = item.getChildList().get(i).getToUserMap().getId();
                    if (TextUtils.isEmpty(item.getChildList().get(i).getToUserMap().getNickname())) {
                        toUserName = item.getChildList().get(i).getToUserMap().getMobile();
                        if (TextUtils.isEmpty(toUserName)) {
                            toUserName = item.getChildList().get(i).getToUserMap().getEmail();
                        }
                    } else {
                        toUserName = item.getChildList().get(i).getToUserMap().getNickname();
                    }
                }
                CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
                // Each entry pairs the reply text with the replier's and target's names and ids,
                // which the name-click callbacks below hand back.
                commentInfo.setComment(item.getChildList().get(i).getReplyContext()).setNickname(replyUserName).setTonickname(toUserName);
                commentInfo.setNickNameId(nickNameId);
                commentInfo.setTonickNameId(tonickNameId);
                commentInfos.add(commentInfo);
            }
            question_comment_reply_list.setData(commentInfos);
            // Carries the parent's resolved display name and avatar into the check-all callback,
            // so the listener can show the parent without resolving them again.
            String finalRealName = userName;
            String finalAvatar = avatar;
            question_comment_reply_list.setonCommentListener(new CommentListTextView.onCommentListener() {
                @Override
                public void onCommentItemClick(int position, CommentListTextView.CommentInfo commentInfo) {

                }

                @Override
                public void onNickNameClick(int position, CommentListTextView.CommentInfo commentInfo) {
                    // Sends the tapped replier's name and id together with the parent reply's id,
                    // so the listener knows which thread the tap belongs to.
                    commentClickListener.onNickNameClick(commentInfo.getNickname(), item.getId(), commentInfo.getNickNameId());
                }

                @Override
                public void onToNickNameClick(int position, CommentListTextView.CommentInfo commentInfo) {
                    commentClickListener.onToNickNameClick(commentInfo.getTonickname(), item.getId(), commentInfo.getTonickNameId());
                }

                @Override
                public void onCheckAllClick() {
                    // Uses 0 as the user id when the parent has no user map, matching the
                    // anonymous name shown for it.
                    int userId = item.getUserMap() != null ? item.getUserMap().getId() : 0;
                    commentClickListener.onCheckAllCommentClick(finalRealName, item.getCreateTime(), finalAvatar, item.getReplyContext(), item.getId(), userId);
                }

                @Override
                public void onOtherClick() {

                }
            });

        } else {
            helper.setGone(R.id.question_comment_reply_list, false);
        }
        // The reply button goes through the base adapter's item-child click listener, separately
        // from CommentClickListener.
        helper.addOnClickListener(R.id.question_comment_reply);
    }

    /** 设置评论点击监听 */
    public void setOnCommentClickListener(CommentClickListener listener) {
        this.commentClickListener = listener;
    }

    /**
     * In every callback, replyId is the id of the top-level reply whose row was tapped, not the id
     * of the child reply.
     */
    public interface CommentClickListener {
        /** 查看全部评论 */
        void onCheckAllCommentClick(String username, String createTime, String avatar, String commentContent, int replyId, int userId);

        /** 点击NickName的某一个 */
        void onNickNameClick(String nickName, int replyId, int nickNameId);

        /** 点击ToNickName的某一个 */
        void onToNickNameClick(String tonickName, int replyId, int tonickNameId);
    }

}
