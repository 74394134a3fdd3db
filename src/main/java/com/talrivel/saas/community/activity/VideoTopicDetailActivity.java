/*
 * Shows one video topic: its header (title, author, rich-text body, embedded player), a paged list
 * of comments with their nested replies, and a bottom bar for commenting, liking, reporting,
 * rewarding and sharing. initData asks TopicDetailsPresenter for the detail; setVideoTopicDetail
 * then adds the header and requests the first comment page, and setVideoTopicComment fills or
 * extends the adapter. Comment, like and report results come back through the contract callbacks.
 * Local reply and like counts are posted on EventBus, keyed by positionFrom, so the screen that
 * opened this one can update its own row. The header must be inflated before the player is
 * configured, because playerView and the header text views all live inside it.
 */
package com.talrivel.saas.community.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.RewardActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.TopicCommentAdapter;
import com.talrivel.saas.community.contract.TopicDetailsContract;
import com.talrivel.saas.community.dialog.TopicReportDialog;
import com.talrivel.saas.community.entity.CommentRefreshEvent;
import com.talrivel.saas.community.entity.StarRefreshEvent;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentRefreshEvent;
import com.talrivel.saas.community.entity.TopicDetailEntity;
import com.talrivel.saas.community.presenter.TopicDetailsPresenter;
import com.talrivel.saas.exam.view.CardView16_9;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.BottomShareDialog;
import com.talrivel.saas.widget.PlayerView;
import com.talrivel.saas.widget.SeriousEdit;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频话题详情页
 */

public class VideoTopicDetailActivity extends BaseActivity<TopicDetailsPresenter, TopicCommentEntity> implements TopicDetailsContract.View {

    @BindView(R.id.video_topic_detail_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.topic_like)
    ImageView topicLike;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.detail_empty)
    TextView detailEmpty;
    private TopicCommentAdapter listAdapter;
    private View headerView;

    private TextView detailCommentNum, detailTime, detailUserName, detailInfo;
    private TextView detailTitle, detailContent, commentEmpty;
    private ImageView detailUserIcon;
    private CardView16_9 playerFrame;
    private PlayerView playerView;
    private String topicId;
    /**
     * Counts copied from the loaded topic and changed locally on each successful comment or like;
     * the new value is posted in CommentRefreshEvent and StarRefreshEvent.
     */
    private int tempReplyNum = 0, tempLikeNum = 0;
    /**
     * Position of the topic in the calling list, read from the "POSITION_FROM" extra and sent back
     * in every refresh event; 0 when the extra is absent.
     */
    private int positionFrom = 0;
    private String userAvatar;
    private String userName;
    /**
     * Stays empty until a detail load succeeds, and the share button refuses to open while it is
     * empty; so whenever sharing goes ahead, topicData has already been set.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareImageUrl = "";
    private TopicDetailEntity.EntityBean topicData;
    /**
     * Top-level comment count reported by the server, bumped by one for each new comment added on
     * this screen.
     */
    private int totalComment = 0;
    /**
     * Playback source taken from the topic's play URL; it is only handed to the player when the
     * cover is tapped (onCoverPlay), so tapping before the detail loads passes an empty string.
     */
    private String videoId = "";
    /**
     * 1-based comment page: reset to 1 on pull-to-refresh, incremented on load-more, and
     * returned to loadedPage when a page request fails so the next load-more retries the page.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;

   /**
    * Launches this screen for one topic; positionFrom is echoed back in the EventBus refresh
    * events.
    */
   public static void start(Context context, String topicId, int positionFrom){
       Intent intent = new Intent(context,VideoTopicDetailActivity.class);
       intent.putExtra("POSITION_FROM",positionFrom);
       intent.putExtra(Constant.TOPIC_ID,topicId);
       context.startActivity(intent);
   }

    @Override
    public TopicDetailsPresenter getPresenter() {
        return new TopicDetailsPresenter();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.video_topic_detail_refresh);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
        positionFrom = getIntent().getIntExtra("POSITION_FROM", 0);
        listAdapter = new TopicCommentAdapter();
        listview.setItemAnimator(null);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(listAdapter);
        // Must run before the player setup below, because initHeaderView is what assigns
        // playerView and the header text views.
        headerView = initHeaderView();
        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            // The header is only added after a successful detail load. Once it is present, a
            // refresh reloads only the comments; otherwise the whole detail is fetched again, and
            // that call adds the header and loads page 1 itself.
            if (listAdapter.getHeaderLayoutCount() > 0) {
                mPresenter.getVideoTopicComment(topicId, currentPage);
            } else {
                mPresenter.getVideoTopicDetail(topicId);
            }
        });
        //加载更多
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getVideoTopicComment(topicId, currentPage);
        }, listview);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            // Type 0 is a top-level comment, and tapping it opens a reply box aimed at that
            // comment. Type 1 is a reply row, and tapping it opens the full reply list of its
            // parent comment.
            switch (entity.getItemType()) {
                case 0:
                    TopicCommentEntity.EntityBean.ListBean commentEntity = (TopicCommentEntity.EntityBean.ListBean) entity;
                    // A comment is both the target and the root of the reply, and the position
                    // passed in is its own adapter position, which addReply later uses to find the
                    // comment.
                    commentReply(commentEntity.getId(), commentEntity.getId(), position, false, commentEntity.getLeafCount());
                    break;
                case 1:
                    TopicCommentEntity.EntityBean.ListBean.LeafListBean replyEntity = (TopicCommentEntity.EntityBean.ListBean.LeafListBean) entity;
                    int commentPosition = 0;
                    int leafListSize = replyEntity.getTotalReply();
                    //求出评论的position
                    if (leafListSize > 5) {
                        commentPosition = position - 5;
                    } else {
                        commentPosition = position - leafListSize;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.TOPIC_ID, topicId);
                    bundle.putInt("ROOT_ID", replyEntity.getRootId());
                    bundle.putInt("COMMENT_POSITION", commentPosition);
                    bundle.putInt("REPLY_NUM", replyEntity.getTotalReply());
                    bundle.putBoolean("CANT_REPLY", false);
                    bundle.putString("COMMENT_NAME", replyEntity.getTargetName());
                    bundle.putString("COMMENT_AVATAR", replyEntity.getTargetAvatar());
                    bundle.putString("COMMENT_CONTENT", replyEntity.getTargetContent());
                    bundle.putString("COMMENT_TIME", replyEntity.getTargetTime());
                    bundle.putInt("TOPIC_TYPE",TopicAllCommentActivity.TYPE_VIDEO);
                    startActivity(TopicAllCommentActivity.class, bundle);
                    break;
            }
        });
        //设置播放器参数
        playerView.setAccountInfo("YOUR_VIDEO_USER_ID", "YOUR_VIDEO_API_KEY");
        playerView.setAudioEnable(false);
        playerView.setOnPlayerListener(new PlayerView.OnPlayerListener() {
            @Override
            public void onCoverPlay() {
                playerView.setDataSource(videoId);
            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onError(String type) {

            }

            @Override
            public void onCompletion() {
                // Leaves fullscreen when playback ends, which triggers onScreenChanged(false) and
                // puts the view back in the header.
                playerView.requireFullscreen(false);
            }

            @Override
            public void onScreenChanged(boolean full) {
                // In fullscreen the player is moved out of the 16:9 frame in the list header and
                // into the root FrameLayout at full size; leaving fullscreen reverses the move. A
                // view can have only one parent, so it is always removed before it is added.
                if (full) {
                    playerFrame.removeView(playerView);
                    rootView.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    rootView.removeView(playerView);
                    playerFrame.addView(playerView);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the spinner at once. It is stopped by setVideoTopicComment, or by the failure
        // branch of setVideoTopicDetail.
        refreshLayout.setRefreshing(true);
        mPresenter.getVideoTopicDetail(topicId);
    }

    /**
     * 显示详情
     */
    @Override
    public void setVideoTopicDetail(boolean status, String info, TopicDetailEntity.EntityBean detailData) {
        if (status) {
            topicData = detailData;
            detailEmpty.setVisibility(View.GONE);
            // The refresh stays running on success; it stops only when the comment request started
            // below returns.
            tempReplyNum = detailData.getTopic().getReplyNum();
            tempLikeNum = detailData.getTopic().getLikeNum();
            shareUrl = detailData.getShareUrl();
            shareTitle = detailData.getTopic().getTitle();
            if (detailData.isLiked()) {
                topicLike.setImageResource(R.drawable.topic_thumb);
            } else {
                topicLike.setImageResource(R.drawable.topic_unthumb);
            }
            detailTitle.setText(detailData.getTopic().getTitle());
            userAvatar = "";
            // Fallback name when the creator is missing or has an empty nickname; the avatar then
            // stays empty and the share image keeps its previous value.
            userName = "匿名";
            if (detailData.getTopic().getCreateUser() != null) {
                if (!TextUtils.isEmpty(detailData.getTopic().getCreateUser().getNickname())) {
                    userName = detailData.getTopic().getCreateUser().getNickname();
                }
                userAvatar = detailData.getTopic().getCreateUser().getAvatar();
                shareImageUrl = userAvatar;
            }
            GlideUtil.loadCircleHeadImage(context, userAvatar, detailUserIcon);
            detailUserName.setText(userName);
            detailTime.setText(detailData.getTopic().getCreateTime());
            // Builds a line such as "120 阅读 · 8 回复" from the view and reply counts.
            detailInfo.setText(MessageFormat.format("{0} 阅读 · {1} 回复", detailData.getTopic().getLookNum(), detailData.getTopic().getReplyNum()));
            RichText.from(detailData.getTopic().getContent())
                    .autoPlay(true)
                    .imageClick((imageUrls, position) -> photoPreview(null, imageUrls.get(position)))
                    .into(detailContent);
            // Runs only when no header is present yet, because the refresh listener calls this
            // method only in that case, so the header is added a single time.
            listAdapter.addHeaderView(headerView);
            mPresenter.getVideoTopicComment(topicId, currentPage);
            //配置播放器信息
            playerView.setCover(detailData.getTopic().getImageUrl());
            playerView.setTitle(detailData.getTopic().getTitle());
            videoId = detailData.getTopic().getPlayUrl();
        } else {
            refreshLayout.setRefreshing(false);
            detailEmpty.setVisibility(View.VISIBLE);
            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示评论
     */
    @Override
    public void setVideoTopicComment(boolean status, String info, List<TopicCommentEntity.EntityBean.ListBean> listBeanList, int totalComment, boolean hasMore) {
        // The count label is updated even when the request failed, using whatever total the
        // presenter passed.
        refreshLayout.setRefreshing(false);
        this.totalComment = totalComment;
        detailCommentNum.setText(MessageFormat.format("评论列表（{0}）", totalComment));
        if (status) {
            loadedPage = currentPage;
            // Page 1 replaces the data, which also clears comments added locally; later pages are
            // appended.
            if (currentPage == 1) {
                listAdapter.setNewData(formatData(listBeanList));
            } else {
                listAdapter.addData(formatData(listBeanList));
            }
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
            // formatData only attaches the replies as sub-items; expanding makes them visible as
            // rows right after their comment.
            listAdapter.expandAll();
        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        if (listAdapter.getData().isEmpty()) {
            commentEmpty.setVisibility(View.VISIBLE);
        } else {
            commentEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 评论/回复
     */
    @Override
    public void onCommentSubmitted(boolean status, String info, boolean addComment, int commentPosition, String content, String commentTime, String userName, String userAvatar, int totalReply, int rootId) {
        // A reply to a comment also counts toward the topic's reply total, so tempReplyNum grows
        // in both branches and the caller is notified either way.
        if (status) {
            tempReplyNum++;
            EventBus.getDefault().post(new CommentRefreshEvent(positionFrom, tempReplyNum));
            if (addComment) {
                totalComment++;
                detailCommentNum.setText(MessageFormat.format("评论列表（{0}）", totalComment));
                addComment(userName, userAvatar, rootId, content, commentTime);
            } else {
                // totalReply is the reply count the comment had when the box was opened; adding
                // one gives the count that includes the new reply.
                addReply(totalReply + 1, commentPosition, userName, content);
            }
        }
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点赞/取消
     */
    @Override
    public void topicStared(boolean status, String info, boolean isLike) {
        if (status) {
            // The server result tells whether this was a like or an unlike; the counter moves by
            // one in that direction and the icon is updated to match.
            if (isLike) {
                tempLikeNum++;
                topicLike.setImageResource(R.drawable.topic_thumb);
            } else {
                tempLikeNum--;
                topicLike.setImageResource(R.drawable.topic_unthumb);
            }
            EventBus.getDefault().post(new StarRefreshEvent(positionFrom, tempLikeNum, isLike));
        }
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 视频话题举报
     */
    @Override
    public void onTopicReported(boolean status, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 监听全屏返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the player reports it cannot go back, super is skipped, so this back press does
            // not close the activity.
            if (!playerView.canBack()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_topic_details;
    }

    @OnClick({R.id.video_topic_detail_back, R.id.video_topic_detail_comment, R.id.video_topic_detail_like,
            R.id.video_topic_detail_report, R.id.video_topic_detail_reward, R.id.video_topic_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_topic_detail_back:
                finish();
                break;
            case R.id.video_topic_detail_comment:
                // A new top-level comment: target, root and position are 0 and ignored, and
                // addComment inserts the result at the top.
                commentReply(0, 0, 0, true, 0);
                break;
            case R.id.video_topic_detail_like:
                // A stored user id equal to USERDEFAULTID means nobody is logged in, so the login
                // screen is opened instead.
                if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    mPresenter.likeVideoTopic(topicId);
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
            case R.id.video_topic_detail_report:
                if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    TopicReportDialog reportDialog = TopicReportDialog.create();
                    reportDialog.setVideoReport();
                    reportDialog.show(getSupportFragmentManager(), "TopicReportDialog");
                    // The listener is set after show(); the presenter is only called when the
                    // dialog reports a chosen reason and type.
                    reportDialog.setOnReportListener((reportReason, reportType) -> mPresenter.videoTopicReport(reportReason, topicId, reportType));
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
            case R.id.video_topic_detail_reward:
                if (PreferencesUtils.getLong(context, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    RewardActivity.start(this, userAvatar, userName, topicId, RewardActivity.TYPE_VIDEO);
                }
                break;
            case R.id.video_topic_detail_share:
                if (TextUtils.isEmpty(shareUrl)) {
                    Toast.makeText(context, "暂无可分享内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                BottomShareDialog bottomShareDialog = BottomShareDialog.create(shareUrl, shareTitle, shareTitle, shareImageUrl, 3);
                bottomShareDialog.setOnCustomShareListener(() -> {
                    // The custom share entry opens a long-picture screen built from the loaded
                    // topic fields and the share link.
                    CreateLongPictureActivity.start(context, topicData.getTopic().getTitle(), userName, userAvatar, topicData.getTopic().getCreateTime(),
                            topicData.getTopic().getLookNum(), topicData.getTopic().getContent(), topicData.getTopic().getImageUrl(), shareUrl, shareImageUrl, CreateLongPictureActivity.TYPE_VIDEO);
                });
                bottomShareDialog.show(getSupportFragmentManager(), "BottomShareDialog");
                break;
        }
    }

    /**
     * Flattens the server comments into adapter items: each comment comes first, and its replies
     * become expandable sub-items. Each reply gets its parent's name, avatar, content, time and
     * total reply count, for the all-replies screen. The first and last flags are set only when
     * there are two or more replies, so with 3 replies index 0 is first and index 2 is last, while
     * a single reply gets neither. The flags are set on the objects and never cleared here.
     */
    private List<MultiItemEntity> formatData(List<TopicCommentEntity.EntityBean.ListBean> commentData) {
        List<MultiItemEntity> itemEntityList = new ArrayList<>();
        for (TopicCommentEntity.EntityBean.ListBean listItemData : commentData) {
            itemEntityList.add(listItemData);
            if (listItemData.getLeafList() != null && !listItemData.getLeafList().isEmpty()) {
                int leafListSize = listItemData.getLeafList().size();
                for (int i = 0; i < leafListSize; i++) {
                    if (leafListSize > 1) {
                        if (i == 0) {
                            listItemData.getLeafList().get(i).setFirstReply(true);
                        }
                        if (i == leafListSize - 1) {
                            listItemData.getLeafList().get(i).setLastReply(true);
                        }
                    }
                    listItemData.getLeafList().get(i).setTargetName(listItemData.getUser().getNickname());
                    listItemData.getLeafList().get(i).setTargetAvatar(listItemData.getUser().getAvatar());
                    listItemData.getLeafList().get(i).setTargetContent(listItemData.getContent());
                    listItemData.getLeafList().get(i).setTargetTime(listItemData.getCreateTime());
                    listItemData.getLeafList().get(i).setTotalReply(listItemData.getLeafCount());
                    // Sub-items are not added to the returned list directly; they are shown when
                    // the adapter expands the comment.
                    listItemData.addSubItem(listItemData.getLeafList().get(i));
                }
            }
        }
        return itemEntityList;
    }

    /**
     * Opens a bottom input dialog for a comment or a reply, after a login check. The values passed
     * in are captured and sent unchanged to commentVideoTopic, and onCommentSubmitted receives
     * them back.
     */
    private void commentReply(final int targetId, final int rootId, final int commentPosition, final boolean addComment, final int totalReply) {
        if (PreferencesUtils.getLong(context, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
                @Override
                public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                    final SeriousEdit edittext = (SeriousEdit) holder.getView(R.id.edit_input);
                    final Button button = (Button) holder.getView(R.id.send_cotense);
                    final TextView text_count = (TextView) holder.getView(R.id.text_count);
                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearLayout);
                    linearLayout.setOnClickListener(v -> dialog.dismiss());
                    edittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Characters left. Zero shows an over-limit toast. Any value below the
                            // limit means there is text, so sending is enabled. A value equal to
                            // the limit means the box is empty, so sending is disabled.
                            int count = Constant.MAX_INPUT_COUNT - s.length();
                            text_count.setText(String.valueOf(count));
                            if (count == 0) {
                                ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                            } else if (count < Constant.MAX_INPUT_COUNT) {
                                button.setEnabled(true);
                            } else if (count == Constant.MAX_INPUT_COUNT) {
                                button.setEnabled(false);
                            }
                        }
                    });
                    button.setOnClickListener(view -> {
                        if (TextUtils.isEmpty(edittext.getText().toString().trim())) {
                            ToastUtil.show("请输入评论内容！", 0);
                        } else {
                            mPresenter.commentVideoTopic(topicId, targetId, rootId, edittext.getText().toString().trim(), addComment, commentPosition, totalReply);
                        }
                        // The dialog closes after every tap, including the empty-input case, so
                        // the user must reopen it to try again.
                        dialog.dismiss();
                    });
                    // Posted to the view's queue so the keyboard is requested only after the
                    // dialog's view is attached.
                    edittext.post(() -> {
                        InputMethodManager imm = (InputMethodManager) VideoTopicDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edittext, 0);
                    });
                }
            }).setShowBottom(true).setOutCancel(true).show(getSupportFragmentManager());
        }
    }

    /**
     * Requests the storage permissions first; the preview opens only when all of them are granted,
     * with downloadDir as its save directory. With a photo layout, one item or several are
     * previewed from the current click; without one, only currentUrl is shown.
     */
    private void photoPreview(BGANinePhotoLayout photoLayout, String currentUrl) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
                        if (photoLayout != null) {
                            if (photoLayout.getItemCount() == 1) {
                                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photoLayout.getCurrentClickItem()));
                            } else if (photoLayout.getItemCount() > 1) {
                                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photoLayout.getData(), photoLayout.getCurrentClickItemPosition()));
                            }
                        } else {
                            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, currentUrl));
                        }
                    } else {
                        Toast.makeText(context, "需要授权使用相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private View initHeaderView() {
        // Inflated against the RecyclerView for correct layout params but not attached, because
        // the adapter adds it as a header later.
        View header = getLayoutInflater().inflate(R.layout.video_topic_details_header_view, listview, false);
        detailTitle = header.findViewById(R.id.video_topic_detail_header_title);
        detailUserIcon = header.findViewById(R.id.video_topic_detail_header_user_icon);
        detailUserName = header.findViewById(R.id.video_topic_detail_header_user_name);
        detailTime = header.findViewById(R.id.video_topic_detail_header_time);
        detailInfo = header.findViewById(R.id.video_topic_detail_header_info);
        detailContent = header.findViewById(R.id.video_topic_detail_header_content);
        detailCommentNum = header.findViewById(R.id.video_topic_detail_header_comment_num);
        commentEmpty = header.findViewById(R.id.video_topic_detail_header_comment_empty);
        playerFrame = header.findViewById(R.id.video_topic_detail_header_player_frame);
        playerView = header.findViewById(R.id.video_topic_detail_header_player);
        return header;
    }

    /**
     * Called on the main thread when another screen reports a new reply; the event supplies the
     * updated count and the parent comment's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefreshEvent(TopicCommentRefreshEvent event) {
        addReply(event.getReplyNum(), event.getCommentPosition(), event.getUserName(), event.getContent());
    }

    private void addComment(String userName, String userAvatar, int commentId, String content, String commentTime) {
        TopicCommentEntity.EntityBean.ListBean listBean = new TopicCommentEntity.EntityBean.ListBean();
        TopicCommentEntity.EntityBean.ListBean.UserBean userBean = new TopicCommentEntity.EntityBean.ListBean.UserBean();
        userBean.setAvatar(userAvatar);
        userBean.setNickname(userName);
        listBean.setId(commentId);
        listBean.setContent(content);
        listBean.setCreateTime(commentTime);
        listBean.setUser(userBean);
        // Inserted at data index 0 as a bare comment with no replies; its id is the rootId
        // returned by the server.
        listAdapter.addData(0, listBean);
        commentEmpty.setVisibility(View.GONE);
    }

    /**
     * commentPosition is the parent comment's index in the adapter data, and totalReply is its new
     * reply count. The new reply goes right under the comment. When more than five would then
     * show, the one pushed to sixth place is removed. For example, with the comment at 2, replies
     * at 3..7 and a new total of 6: the insert at 3 moves the old replies to 4..8, index 8 is
     * removed, and the loop then covers 3..7.
     */
    private void addReply(int totalReply, int commentPosition, String userName, String content) {
        TopicCommentEntity.EntityBean.ListBean listBean = (TopicCommentEntity.EntityBean.ListBean) listAdapter.getData().get(commentPosition);
        listBean.setLeafCount(totalReply);
        listAdapter.refreshNotifyItemChanged(commentPosition);
        TopicCommentEntity.EntityBean.ListBean.LeafListBean leafListBean = new TopicCommentEntity.EntityBean.ListBean.LeafListBean();
        TopicCommentEntity.EntityBean.ListBean.LeafListBean.UserBean leafUserBean = new TopicCommentEntity.EntityBean.ListBean.LeafListBean.UserBean();
        leafUserBean.setNickname(userName);
        leafListBean.setContent(content);
        leafListBean.setUser(leafUserBean);
        leafListBean.setTotalReply(totalReply);
        // Gives the new reply its parent's details, so tapping it opens the same all-replies
        // screen that server-loaded replies do.
        leafListBean.setRootId(listBean.getId());
        leafListBean.setTargetName(listBean.getUser().getNickname());
        leafListBean.setTargetAvatar(listBean.getUser().getAvatar());
        leafListBean.setTargetContent(listBean.getContent());
        leafListBean.setTargetTime(listBean.getCreateTime());
        listAdapter.addData(commentPosition + 1, leafListBean);
        //最多展示5条回复，超出时移除末尾一条
        if (totalReply > 5) {
            listAdapter.getData().remove(commentPosition + 5 + 1);
            listAdapter.notifyItemRemoved(commentPosition + 5 + 1 + listAdapter.getHeaderLayoutCount());
            totalReply = 5;
        }
        //遍历更新首尾标记及回复总数
        for (int j = 1; j <= totalReply; j++) {
            ((TopicCommentEntity.EntityBean.ListBean.LeafListBean) listAdapter.getData().get(commentPosition + j)).setFirstReply(false);
            ((TopicCommentEntity.EntityBean.ListBean.LeafListBean) listAdapter.getData().get(commentPosition + j)).setLastReply(false);
            // Every visible reply is first cleared and then flagged again, so that after an insert
            // only the row directly under the comment is marked first and only the last visible
            // row is marked last.
            if (j == 1) {
                ((TopicCommentEntity.EntityBean.ListBean.LeafListBean) listAdapter.getData().get(commentPosition + j)).setFirstReply(true);
            }
            if (j == totalReply) {
                ((TopicCommentEntity.EntityBean.ListBean.LeafListBean) listAdapter.getData().get(commentPosition + j)).setLastReply(true);
            }
            ((TopicCommentEntity.EntityBean.ListBean.LeafListBean) listAdapter.getData().get(commentPosition + j)).setTotalReply(listBean.getLeafCount());
            // Each visible row also gets the new total, because the item-click handler uses
            // getTotalReply to work out the parent's position.
            listAdapter.refreshNotifyItemChanged(commentPosition + j);
        }
    }
}
