/*
 * Shows one question (its id under Constant.QUESTIONID_KEY, from the hot Q&A list, my questions, a
 * teacher's page or the course Q&A dialog): the asker, the question with its pictures and
 * follow-ups, who watches it, and the paged replies with their first child
 * replies. The bar likes the question and replies to it; the asker's reply button asks a follow-up
 * instead. A reply row's button or a name in it replies under that reply; "look more" opens
 * AllReplyActivity. Liking and replying need a login.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.QuestionDetailAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.QuestionContract;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.presenter.QuestionPresenter;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

/**
 * initData requests the detail and the watchers at the same time. The first page of replies is
 * requested only after the detail succeeds, and replied reloads all three.
 */
public class QuestionDetailActivity extends BaseActivity<QuestionPresenter, QuestionEntity> implements QuestionContract.View {
    /** Set by QuestionDetailActivity_ViewBinding. */
    SwipeRefreshLayout refreshLayout;
    RecyclerView listView;
    ImageView questionDetailLikeImg;
    TextView questionDetailCommentNum;
    LinearLayout questionDetailComment;
    TextView questionDetailIslike;
    LinearLayout questionDetailLike;
    /**
     * Made visible once a detail has arrived, so like and reply are offered only for a loaded
     * question.
     */
    LinearLayout questionDetailBotoomBtn;

    private QuestionDetailAdapter listAdapter;
    private View headerView;
    /**
     * The question id as text; a missing extra gives "0".
     */
    private String questionId;
    /** The asker's id; the asker's reply button asks a follow-up. */
    private int askerId;
    /**
     * Kept for the follow-up dialog's hint.
     */
    private String questionText = "";
    /**
     * Kept locally and moved by one on each like change, instead of being reloaded.
     */
    private int likeCount;
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;

    @Override
    public QuestionPresenter getPresenter() {
        return new QuestionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_detail_refresh);
    }

    @Override
    protected void initView() {
        // getIntExtra falls back to 0 when the extra is absent.
        questionId = String.valueOf(getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0));
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new QuestionDetailAdapter();
        // Inflated against listView without attaching it, then added as the adapter's header, so
        // it scrolls with the replies.
        headerView = getLayoutInflater().inflate(R.layout.head_question_detail, listView, false);
        listAdapter.addHeaderView(headerView);
        listView.setAdapter(listAdapter);
        // A pull reloads the detail and the watchers; the reply list follows from
        // setQuestionDetail.
        refreshLayout.setOnRefreshListener(this::initData);
        listAdapter.setOnLoadMoreListener(() -> {
            // Raised before asking. If the request fails, setReplyList puts the page back to
            // loadedPage.
            currentPage++;
            mPresenter.getReplyList(questionId, currentPage);
        }, listView);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Replies under the tapped reply. A reply with no user gives an empty name and target
            // user 0, so the hint falls back to "写下你的回复".
            QuestionListEntity.EntityBean.ListBean item = (QuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item != null) {
                String name = item.getUserMap() != null ? item.getUserMap().getNickname() : "";
                replyDialog(name, String.valueOf(item.getId()), item.getUserMap() != null ? item.getUserMap().getId() : 0, false);
            }
        });
        listAdapter.setOnCommentClickListener(new QuestionDetailAdapter.CommentClickListener() {
            @Override
            public void onCheckAllCommentClick(String username, String createTime, String avatar, String content, int replyId, int userId) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.TARGET_REPLY_ID, replyId);
                // questionId was built from an int extra, so parseInt turns it back into that int.
                bundle.putInt(Constant.QUESTIONID_KEY, Integer.parseInt(questionId));
                bundle.putInt(Constant.TO_USER_ID, userId);
                bundle.putString(Constant.USER_NAME_KEY, username);
                bundle.putString(Constant.REPLY_DATE, createTime);
                bundle.putString(Constant.AVATAR_URL, avatar);
                bundle.putString(Constant.QUESTION_CONTENT, content);
                startActivity(AllReplyActivity.class, bundle);
            }

            @Override
            public void onNickNameClick(String nickName, int replyId, int nickNameId) {
                // Both name taps reply under the same reply id, addressed to the name that was
                // tapped.
                replyDialog(nickName, String.valueOf(replyId), nickNameId, false);
            }

            @Override
            public void onToNickNameClick(String tonickName, int replyId, int tonickNameId) {
                replyDialog(tonickName, String.valueOf(replyId), tonickNameId, false);
            }
        });
    }

    @Override
    protected void initData() {
        // The spinner is stopped by a failed detail or by the reply list's answer. setAttendList
        // does not stop it.
        refreshLayout.setRefreshing(true);
        mPresenter.getQuestionDetail(questionId);
        mPresenter.getAttendList(questionId);
    }

    @Override
    public void setQuestionDetail(boolean success, String msg, QuestionTeacherDetailEntity.EntityBean detail) {
        // On failure no reply list is requested, so the spinner has to be stopped here.
        if (!success) {
            refreshLayout.setRefreshing(false);
            showShortToast(msg);
            return;
        }
        questionDetailBotoomBtn.setVisibility(View.VISIBLE);
        questionText = detail.getContext();
        // Shown when there is no user or the nickname is empty. Without a user, askerId keeps its
        // earlier value (0 at first).
        String name = "匿名学员";
        String avatar = "";
        if (detail.getUserMap() != null) {
            askerId = detail.getUserMap().getId();
            avatar = detail.getUserMap().getAvatar();
            if (!TextUtils.isEmpty(detail.getUserMap().getNickname())) name = detail.getUserMap().getNickname();
        }
        GlideUtil.loadCircleHeadImage(this, avatar, headerView.findViewById(R.id.question_head_avatar));
        ((TextView) headerView.findViewById(R.id.question_head_name)).setText(name);
        ((TextView) headerView.findViewById(R.id.question_head_time)).setText(detail.getCreateTime());
        ((TextView) headerView.findViewById(R.id.question_head_content)).setText(questionText);
        ((TextView) headerView.findViewById(R.id.question_head_add)).setText(TextUtils.isEmpty(detail.getAddContext()) ? "" : "追问：" + detail.getAddContext());
        BGANinePhotoLayout images = headerView.findViewById(R.id.question_head_images);
        // imageStr is split at commas, so "a.jpg,b.jpg" gives two pictures. The parts are copied
        // into an ArrayList for setData.
        images.setVisibility(TextUtils.isEmpty(detail.getImageStr()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(detail.getImageStr())) {
            images.setData(new ArrayList<>(Arrays.asList(detail.getImageStr().split(","))));
        }
        likeCount = detail.getLikeCount();
        showLike(detail.isLike(), likeCount);
        // The asker sees "追问", and the button asks a follow-up. Everyone else sees the reply
        // count, for example "回复(5)".
        questionDetailCommentNum.setText(askerId == localUserId ? "追问" : "回复(" + detail.getReplyCount() + ")");
        // Each successful detail load restarts the replies at page 1.
        currentPage = 1;
        mPresenter.getReplyList(questionId, currentPage);
    }

    @Override
    public void setAttendList(List<QuestionAttendEntity.EntityBean> list) {
        StringBuilder names = new StringBuilder();
        for (QuestionAttendEntity.EntityBean bean : list) {
            // The first name is preceded by "：" and each later one by "、". Watchers A and B give
            // "2人围观：A、B"; no watchers give "0人围观".
            names.append(names.length() == 0 ? "：" : "、").append(bean.getNickname());
        }
        ((TextView) headerView.findViewById(R.id.question_head_attend)).setText(list.size() + "人围观" + names);
    }

    @Override
    public void setReplyList(boolean success, String msg, List<QuestionListEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        refreshLayout.setRefreshing(false);
        if (success) {
            // Records the page now applied, so a later failure can return to it.
            loadedPage = currentPage;
            RefreshUtil.fillPage(listAdapter, currentPage, list, hasNextPage);
        } else {
            // If page 3 was requested while page 2 is shown, the page goes back to 2, and the next
            // load-more asks for 3 again.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
    }

    @Override
    public void questionLiked(boolean success, String msg, boolean liked) {
        showShortToast(msg);
        if (success) {
            // Moves the count one step in the liked direction, and never below 0.
            likeCount = Math.max(0, likeCount + (liked ? 1 : -1));
            showLike(liked, likeCount);
        }
    }

    @Override
    public void replied(boolean success, String msg) {
        showShortToast(msg);
        if (success) {
            // After a reply or follow-up the whole screen reloads from page 1, so the new text
            // appears.
            initData();
        }
    }

    /** Bound by QuestionDetailActivity_ViewBinding to the reply, like and back views. */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.question_detail_back) {
            finish();
        } else if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else if (view.getId() == R.id.question_detail_like) {
            mPresenter.questionLike(questionId);
        } else if (view.getId() == R.id.question_detail_comment) {
            // Parent "0" stands for the question itself. When the viewer is the asker, the dialog
            // sends a follow-up instead.
            replyDialog(null, "0", askerId, askerId == localUserId);
        }
    }

    private void showLike(boolean liked, int count) {
        questionDetailLikeImg.setImageResource(liked ? R.drawable.topic_thumb : R.drawable.topic_unthumb);
        // Liked with 3 gives "已赞(3)"; not liked with 0 gives just "点赞".
        questionDetailIslike.setText((liked ? "已赞" : "点赞") + (count > 0 ? "(" + count + ")" : ""));
    }

    /** Asks for the text of a reply (under parentId, "0" for the question itself) or of a follow-up. */
    private void replyDialog(String toName, String parentId, int toUserId, boolean followUp) {
        // The login check is repeated here because reply rows and name taps call this method
        // directly.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        EditText input = new EditText(this);
        // The hint shows the question for a follow-up, the target name for a named reply, and a
        // general prompt otherwise.
        input.setHint(followUp ? "追问：" + questionText : TextUtils.isEmpty(toName) ? "写下你的回复" : "回复:" + toName);
        new AlertDialog.Builder(this).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("发送", (d, w) -> {
                    String text = input.getText().toString().trim();
                    // Empty or whitespace-only text sends nothing; the dialog still closes with a
                    // toast.
                    if (TextUtils.isEmpty(text)) {
                        showShortToast("请输入评论内容！");
                    } else if (followUp) {
                        mPresenter.againAsk(questionId, text);
                    } else {
                        // The target user id is passed as text; 0 when the reply had no user.
                        mPresenter.reply(questionId, text, parentId, String.valueOf(toUserId));
                    }
                }).show();
    }
}
