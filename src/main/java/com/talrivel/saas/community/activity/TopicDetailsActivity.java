/*
 * Shows one picture-text topic (opened from the topic list, my topics and a class's topics with its
 * id under Constant.TOPIC_ID): the author, time, reads and replies, the text with its pictures,
 * and the paged comments with up to their first replies. The bar below likes, collects, reports,
 * comments, shares and rewards the topic; each of these except sharing needs a login. A comment
 * or reply that went through reloads the comments from page 1; so does a reply made on the
 * all-replies screen (TopicCommentRefreshEvent).
 */
package com.talrivel.saas.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.RewardActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.TopicCommentAdapter;
import com.talrivel.saas.community.contract.TopicDetailsContract;
import com.talrivel.saas.community.dialog.TopicReportDialog;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentRefreshEvent;
import com.talrivel.saas.community.entity.TopicDetailEntity;
import com.talrivel.saas.community.presenter.TopicDetailsPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.BottomShareDialog;
import com.talrivel.saas.widget.SeriousEdit;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicCommentEntity> implements TopicDetailsContract.View {
    /** Set by TopicDetailsActivity_ViewBinding. */
    SwipeRefreshLayout refreshLayout;
    /**
     * Set by TopicDetailsActivity_ViewBinding like refreshLayout; its adapter gets the topic
     * header row on top of the flat comment and reply rows.
     */
    RecyclerView listview;
    TextView detailEmpty;
    ImageView topicCollect;
    ImageView topicLike;

    /**
     * Holds comment rows and reply rows in one flat list built by flatten, with headerView as the
     * only header once the detail has loaded.
     */
    private TopicCommentAdapter listAdapter;
    private View headerView;
    private TextView detailTitle, detailUserName, detailTime, detailInfo, detailContent, detailCommentNum, commentEmpty;
    private ImageView detailUserIcon;
    private String topicId;
    /**
     * Stays "匿名" when neither the intent extra nor the topic's creator gives a non-empty name; the
     * header, the reward screen and the share dialog all read it.
     */
    private String userName = "匿名";
    private String userAvatar = "";
    private String title = "";
    /**
     * Empty until a detail load succeeds, so a share tap before that only shows the "暂无可分享内容"
     * toast.
     */
    private String shareUrl = "";
    /** 1-based comment page: 1 on refresh, raised by load-more, back to loadedPage when a page fails. */
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;

    @Override
    public TopicDetailsPresenter getPresenter() {
        return new TopicDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.topic_detail_refresh);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.USER_HEAD_URL))) {
            userName = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        }
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listAdapter = new TopicCommentAdapter();
        // With no item animator, rows replaced by a page-1 reload show at once instead of running
        // the default change animation.
        listview.setItemAnimator(null);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(listAdapter);
        // Inflated with the list as parent so it gets matching layout params, but not attached; it
        // only joins the adapter after the first detail load succeeds.
        headerView = getLayoutInflater().inflate(R.layout.head_topic_details, listview, false);
        detailTitle = headerView.findViewById(R.id.topic_head_title);
        detailUserIcon = headerView.findViewById(R.id.topic_head_avatar);
        detailUserName = headerView.findViewById(R.id.topic_head_name);
        detailTime = headerView.findViewById(R.id.topic_head_time);
        detailInfo = headerView.findViewById(R.id.topic_head_info);
        detailContent = headerView.findViewById(R.id.topic_head_content);
        detailCommentNum = headerView.findViewById(R.id.topic_head_comment_num);
        commentEmpty = headerView.findViewById(R.id.topic_head_comment_empty);
        // The header count tells whether the detail has loaded: with the header present only the
        // comments are reloaded, otherwise the detail is fetched, and its success handler then
        // asks for comment page 1 itself.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            if (listAdapter.getHeaderLayoutCount() > 0) {
                mPresenter.getTopicComment(topicId, currentPage);
            } else {
                mPresenter.getTopicDetail(topicId);
            }
        });
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getTopicComment(topicId, currentPage);
        }, listview);
        // A tap on a comment's child view opens the reply input for that comment, used as both
        // target and root; a tap on a reply opens the all-replies screen for its comment.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof TopicCommentEntity.EntityBean.ListBean) {
                TopicCommentEntity.EntityBean.ListBean comment = (TopicCommentEntity.EntityBean.ListBean) item;
                commentReply(comment.getId(), comment.getId(), false);
            } else if (item instanceof TopicCommentEntity.EntityBean.ListBean.LeafListBean) {
                openAllReplies((TopicCommentEntity.EntityBean.ListBean.LeafListBean) item, position);
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshing(true);
        mPresenter.getTopicDetail(topicId);
    }

    @Override
    public void setTopicDetail(boolean isSuccess, String message, TopicDetailEntity.EntityBean data) {
        // On failure no comment request is made, so the spinner is stopped here, where
        // setTopicComment would otherwise stop it.
        if (!isSuccess) {
            refreshLayout.setRefreshing(false);
            detailEmpty.setVisibility(View.VISIBLE);
            showShortToast(message);
            return;
        }
        detailEmpty.setVisibility(View.GONE);
        TopicDetailEntity.EntityBean.TopicBean topic = data.getTopic();
        title = topic.getTitle();
        shareUrl = data.getShareUrl();
        if (topic.getCreateUser() != null) {
            if (!TextUtils.isEmpty(topic.getCreateUser().getNickname())) {
                userName = topic.getCreateUser().getNickname();
            }
            userAvatar = topic.getCreateUser().getAvatar();
        }
        topicLike.setImageResource(data.isLiked() ? R.drawable.topic_thumb : R.drawable.topic_unthumb);
        topicCollect.setImageResource(data.isCollected() ? R.drawable.ic_detail_collected : R.drawable.ic_detail_collect);
        detailTitle.setText(title);
        GlideUtil.loadCircleHeadImage(context, userAvatar, detailUserIcon);
        detailUserName.setText(userName);
        detailTime.setText(topic.getCreateTime());
        detailInfo.setText(MessageFormat.format("{0} 阅读 · {1} 回复", topic.getLookNum(), topic.getReplyNum()));
        // The pictures (comma-separated addresses) follow the text.
        StringBuilder html = new StringBuilder(topic.getContent() == null ? "" : topic.getContent());
        if (!TextUtils.isEmpty(topic.getImageUrl())) {
            for (String url : topic.getImageUrl().split(",")) {
                html.append("<br/><img src=\"").append(url).append("\"/>");
            }
        }
        RichText.from(html.toString()).into(detailContent);
        // A pull-to-refresh after a failed first load comes back here a second time, so the header
        // is only added when none is attached yet.
        if (listAdapter.getHeaderLayoutCount() == 0) {
            listAdapter.addHeaderView(headerView);
        }
        // Every successful detail load restarts the comments from page 1.
        currentPage = 1;
        mPresenter.getTopicComment(topicId, currentPage);
    }

    @Override
    public void setTopicComment(boolean isSuccess, String message, List<TopicCommentEntity.EntityBean.ListBean> list, int total, boolean hasMore) {
        // Stops the spinner for both the first detail load and pull-to-refresh, on success or
        // failure.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            detailCommentNum.setText(MessageFormat.format("评论列表（{0}）", total));
            // Only a page that came back moves loadedPage; for example, if page 3 fails after page
            // 2 loaded, currentPage goes back to 2 and the next load-more asks for 3 again.
            loadedPage = currentPage;
            // The page number, the flattened rows and hasMore all go to RefreshUtil.fillPage, so a
            // page-1 reply and a later page arrive through the same call.
            RefreshUtil.fillPage(listAdapter, currentPage, flatten(list), hasMore);
        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // Checked after the list is filled, so the hint shows only when no comment or reply row is
        // left.
        commentEmpty.setText(listAdapter.getData().isEmpty() ? "暂无评论，快来抢沙发吧" : "");
    }

    @Override
    public void topicStared(boolean isSuccess, String message, boolean isStared) {
        if (isSuccess) {
            // The icon follows the server's new state and only changes when the request went
            // through; the message is shown either way.
            topicLike.setImageResource(isStared ? R.drawable.topic_thumb : R.drawable.topic_unthumb);
        }
        showShortToast(message);
    }

    @Override
    public void topicCollected(boolean isSuccess, String message, boolean isStared) {
        if (isSuccess) {
            topicCollect.setImageResource(isStared ? R.drawable.ic_detail_collected : R.drawable.ic_detail_collect);
        }
        showShortToast(message);
    }

    @Override
    public void onTopicReported(boolean isSuccess, String message) {
        showShortToast(message);
    }

    @Override
    public void onCommentSubmitted(boolean isSuccess, String message, boolean isReply, int position, String content,
                                   String time, String name, String avatar, int type, int id) {
        // Only success matters here; the other values describe the new comment, but the list is
        // reloaded from page 1 instead of having a row put in.
        showShortToast(message);
        if (isSuccess) {
            currentPage = 1;
            mPresenter.getTopicComment(topicId, currentPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyAdded(TopicCommentRefreshEvent event) {
        // Sent when a reply is made on the all-replies screen; like a new comment, it restarts the
        // list from page 1.
        currentPage = 1;
        mPresenter.getTopicComment(topicId, currentPage);
    }

    /** Bound by TopicDetailsActivity_ViewBinding to back, collect, like, report, both comment views, share and reward. */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.topic_detail_back) {
            finish();
            return;
        }
        // Back and share are handled before the login check, so both work without a login; every
        // other button after it needs one.
        if (id == R.id.topic_detail_share) {
            if (TextUtils.isEmpty(shareUrl)) {
                showShortToast("暂无可分享内容");
            } else {
                BottomShareDialog.create(shareUrl, title, title, userAvatar).show(getSupportFragmentManager(), "BottomShareDialog");
            }
            return;
        }
        // A user id equal to Constant.USERDEFAULTID leads to LoginActivity with this screen's
        // bundle, and the tapped action is dropped.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (id == R.id.topic_detail_collect) {
            mPresenter.topicCollect(topicId);
        } else if (id == R.id.topic_detail_like) {
            mPresenter.topicStared(topicId);
        } else if (id == R.id.topic_detail_report) {
            TopicReportDialog dialog = TopicReportDialog.create();
            // The report type is turned into a string for the presenter together with the reason
            // and the topic id.
            dialog.setOnReportListener((reason, type) -> mPresenter.topicReport(reason, topicId, String.valueOf(type)));
            dialog.show(getSupportFragmentManager(), "TopicReportDialog");
        } else if (id == R.id.topic_detail_comment1 || id == R.id.topic_detail_comment2) {
            // Zero target and root mark a comment on the topic itself rather than a reply.
            commentReply(0, 0, true);
        } else if (id == R.id.topic_detail_reward) {
            RewardActivity.start(this, userAvatar, userName, topicId, RewardActivity.TYPE_OTHER);
        }
    }

    /** Comments with their first replies as one flat list; each reply carries what the all-replies screen shows of its comment. */
    private List<MultiItemEntity> flatten(List<TopicCommentEntity.EntityBean.ListBean> comments) {
        List<MultiItemEntity> items = new ArrayList<>();
        // Each comment row is followed at once by its replies, in server order, so a reply always
        // sits below its own comment.
        for (TopicCommentEntity.EntityBean.ListBean c : comments) {
            items.add(c);
            List<TopicCommentEntity.EntityBean.ListBean.LeafListBean> leaves = c.getLeafList();
            for (int i = 0; leaves != null && i < leaves.size(); i++) {
                TopicCommentEntity.EntityBean.ListBean.LeafListBean leaf = leaves.get(i);
                // The first and last flags are only set when there are two or more replies: with
                // three replies, index 0 is first and index 2 is last; a single reply gets
                // neither.
                leaf.setFirstReply(leaves.size() > 1 && i == 0);
                leaf.setLastReply(leaves.size() > 1 && i == leaves.size() - 1);
                // Each reply copies its comment's id, reply count, author, text and time, so a tap
                // on the reply alone has all that openAllReplies puts in the bundle.
                leaf.setRootId(c.getId());
                leaf.setTotalReply(c.getLeafCount());
                leaf.setTargetName(c.getUser().getNickname());
                leaf.setTargetAvatar(c.getUser().getAvatar());
                leaf.setTargetContent(c.getContent());
                leaf.setTargetTime(c.getCreateTime());
                items.add(leaf);
            }
        }
        return items;
    }

    private void openAllReplies(TopicCommentEntity.EntityBean.ListBean.LeafListBean leaf, int position) {
        int commentPosition = position - listAdapter.getHeaderLayoutCount();
        // Steps back from the tapped reply to the nearest comment row above it; the loop stops at
        // index 0, so index 0 is used when no comment row is found before it.
        while (commentPosition > 0 && !(listAdapter.getData().get(commentPosition) instanceof TopicCommentEntity.EntityBean.ListBean)) {
            commentPosition--;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Constant.TOPIC_ID, topicId);
        bundle.putInt("ROOT_ID", leaf.getRootId());
        bundle.putInt("COMMENT_POSITION", commentPosition);
        bundle.putInt("REPLY_NUM", leaf.getTotalReply());
        // The all-replies screen is opened with replying allowed and
        // TopicAllCommentActivity.TYPE_OTHER as the topic type.
        bundle.putBoolean("CANT_REPLY", false);
        bundle.putString("COMMENT_NAME", leaf.getTargetName());
        bundle.putString("COMMENT_AVATAR", leaf.getTargetAvatar());
        bundle.putString("COMMENT_CONTENT", leaf.getTargetContent());
        bundle.putString("COMMENT_TIME", leaf.getTargetTime());
        bundle.putInt("TOPIC_TYPE", TopicAllCommentActivity.TYPE_OTHER);
        startActivity(TopicAllCommentActivity.class, bundle);
    }

    /** Bottom input for a comment on the topic (targetId 0) or a reply to the comment targetId. */
    private void commentReply(int targetId, int rootId, boolean isComment) {
        // The login is checked again here because comment taps in the list reach this method
        // without passing through onViewClicked.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                SeriousEdit edit = holder.getView(R.id.edit_input);
                Button send = holder.getView(R.id.send_cotense);
                TextView count = holder.getView(R.id.text_count);
                // A tap on the view behind the input closes the dialog without sending.
                holder.getView(R.id.linearLayout).setOnClickListener(v -> dialog.dismiss());
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int c, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int c) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows how many characters are left, and send is enabled as
                        // soon as one character is typed, even a space.
                        int remain = Constant.MAX_INPUT_COUNT - s.length();
                        count.setText(String.valueOf(remain));
                        send.setEnabled(remain < Constant.MAX_INPUT_COUNT);
                    }
                });
                send.setOnClickListener(v -> {
                    String text = edit.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces gets the toast
                    // instead of being sent.
                    if (TextUtils.isEmpty(text)) {
                        showShortToast("请输入评论内容！");
                    } else {
                        mPresenter.submitComment(topicId, targetId, rootId, text, isComment, 0, 0);
                    }
                    // The dialog closes after either branch, so an empty attempt also closes it
                    // and the typing is lost.
                    dialog.dismiss();
                });
                // Posted so the keyboard is requested only after the edit view is attached and
                // laid out in the dialog.
                edit.post(() -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit, 0));
            }
        }).setShowBottom(true).setOutCancel(true).show(getSupportFragmentManager());
    }
}
