/*
 * Shows one reply as a header above a paged list of its child replies, and lets the user post new
 * replies under it. Intent extras fill the header and the ids. initData requests page 1, and the
 * view callbacks showDataSuccess, applyResult and showDataError receive the results; each of them
 * stops both refresh spinners. currentPage and isLoadMore hold the shared paging state:
 * pull-to-refresh and a successful comment reset them, and load-more advances the page. Tapping
 * the header's comment icon or a nickname opens a bottom dialog whose send button calls the
 * presenter's comment, and a success reloads from page 1.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.AllReplayAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.AllReplyContract;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.AllReplyPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.UriUtils;
import com.talrivel.saas.widget.SeriousEdit;

import java.util.ArrayList;

public class AllReplyActivity extends BaseActivity<AllReplyPresenter, AllReplyEntity> implements AllReplyContract.View
        , View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AllReplayAdapter.OnNickNameClickListener {
    RecyclerView allReplyRecylcerView;
    BGARefreshLayout allReplyRefresh;
    private AllReplayAdapter allReplayAdapter;
    /**
     * Page number, sent to the presenter as a string; it starts at 1, and a value of 1 is what
     * makes showDataSuccess replace the list rather than append to it.
     */
    private int currentPage = 1;
    /**
     * While true, load-more is refused; applyResult sets it, and a refresh or a successful comment
     * clears it.
     */
    private boolean isLoadMore;
    private View headView;
    private SimpleDraweeView headAvatar;
    private TextView headName, headDate, headContent;
    private String avatarUrl, questionContent, questionName, replyDate;
    /**
     * Each id is read from the intent with -1 when the extra is absent; replyId is both the list
     * being fetched and the parent of every reply sent from this screen.
     */
    private int replyId, questionId, toUserId;
    private ImageView headComment;
    private ArrayList<AllReplyEntity.EntityBean.ListBean> childReplyList;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Assigned only in getPresenter, so getPresenter must run before initView, initData or
     * reloadActivity use it.
     */
    private AllReplyPresenter allReplyPresenter;

    @Override
    protected View injectTarget() {
        // Hands the refresh layout to the base class as its target view.
        return findViewById(R.id.all_reply_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests whatever page currentPage points to, without resetting it.
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
    }

    @Override
    public AllReplyPresenter getPresenter() {
        allReplyPresenter = new AllReplyPresenter(this);
        return allReplyPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_reply;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        allReplyPresenter.attachView(this, this);

        // The extras are read before initHead because the header's texts and avatar are taken from
        // these fields.
        replyId = getIntent().getIntExtra(Constant.TARGET_REPLY_ID, -1);
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
        toUserId = getIntent().getIntExtra(Constant.TO_USER_ID, -1);
        questionName = getIntent().getStringExtra(Constant.USER_NAME_KEY);
        replyDate = getIntent().getStringExtra(Constant.REPLY_DATE);
        avatarUrl = getIntent().getStringExtra(Constant.AVATAR_URL);
        questionContent = getIntent().getStringExtra(Constant.QUESTION_CONTENT);
        initHead();
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        allReplyRefresh.setRefreshViewHolder(refreshHolder);
        allReplyRefresh.setDelegate(this);
        //设置成竖直方向的recycleview
        allReplyRecylcerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Created only once and given to the adapter as its starting data; it is empty until the
        // first page arrives.
        if (childReplyList == null) {
            childReplyList = new ArrayList<>();
        }
        allReplayAdapter = new AllReplayAdapter(R.layout.item_all_reply, childReplyList);
        // The header is added before the adapter is attached, so it sits above the first reply.
        allReplayAdapter.addHeaderView(headView);
        allReplayAdapter.setOnNickNameClickListener(this);
        allReplyRecylcerView.setAdapter(allReplayAdapter);
    }

    private void initHead() {
        getHeaderView();
    }

    private void getHeaderView() {
        //话题头部的view
        headView = getLayoutInflater().inflate(R.layout.head_all_reply, null, false);
        headAvatar = headView.findViewById(R.id.all_replay_avatar_simg);
        headName = headView.findViewById(R.id.all_reply_name);
        headDate = headView.findViewById(R.id.all_reply_date);
        headContent = headView.findViewById(R.id.all_reply_content);

        headComment = headView.findViewById(R.id.all_replay_comment);
        headComment.setOnClickListener(this);

        headName.setText(questionName);
        headDate.setText(replyDate);
        // A non-empty avatar path is loaded as an online picture; a null or empty one falls back
        // to the local default avatar drawable.
        if (!TextUtils.isEmpty(avatarUrl)) {
            headAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatarUrl));
        } else {
            headAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        headContent.setText(questionContent);
    }

    @Override
    protected void initData() {
        //默认显示loading
        showLoadingView();
        // Requests currentPage, which starts at 1, so the first result replaces the empty list.
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(AllReplyEntity entity) {
        // Page 1 replaces the whole list, whether it comes from a refresh or from a reload after a
        // comment; later pages are appended. For example, after two load-mores currentPage is 3,
        // and that page's items go to the end.
        if (this.currentPage == 1) {
            allReplayAdapter.setNewData(entity.getEntity().getList());
        } else {
            allReplayAdapter.addData(entity.getEntity().getList());
        }

        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @Override
    public void applyResult() {
        // Adds no data; it only blocks further load-more until a refresh or a comment resets the
        // flag.
        isLoadMore = true;
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String errorMsg) {
        // Shows the message and stops the spinners; a failed load-more steps the page back so the
        // same page is requested again, and the list is left untouched.
        showShortToast(errorMsg);
        if (allReplyRefresh.isLoadingMore() && this.currentPage > 1) {
            this.currentPage--;
        }
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    /**
     * Bound to the back button by the view binding.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Only the header's comment icon registers this listener, so any click here is a reply to the
     * header's author under replyId.
     */
    @Override
    public void onClick(View v) {
        //回复话题
        showCommentDialog(questionName, replyId, toUserId);
    }

    /**
     * Replies to the tapped user; the parent id stays replyId, so every reply lands one level
     * under the header reply.
     */
    @Override
    public void onNickNameClick(String nickName, int userId) {
        //回复评论
        showCommentDialog(nickName, replyId, userId);
    }

    /**
     * Same as onNickNameClick, but for the reply target's nickname.
     */
    @Override
    public void onToNickNameClick(String nickName, int userId) {
        //回复评论
        showCommentDialog(nickName, replyId, userId);
    }

    /**
     * Resets to page 1 so that showDataSuccess replaces the list, and re-enables load-more.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新
        this.currentPage = 1;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    /**
     * Returning false tells the layout that no loading started. Otherwise the page is advanced
     * before it is requested, for example from 1 to 2 on the first load-more.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多
        if (isLoadMore) {
            return false;
        }
        this.currentPage++;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        return true;
    }

    /**
     * @param commentName 评论的用户名
     * @param parentId    父回复ID
     */
    private void showCommentDialog(String commentName, int parentId, int toUserID) {

        // Builds a bottom dialog whose input, counter and send button are wired in convertView.
        // Outside touches are set not to cancel it, so tapping linearLayout or pressing send is
        // what dismisses it here.
        NiceDialog.init()
                .setLayoutId(R.layout.course_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        SeriousEdit commit_edit = holder.getView(R.id.edit_input);
                        Button commit_button = holder.getView(R.id.send_cotense);
                        TextView text_count = holder.getView(R.id.text_count);
                        LinearLayout commit_linearLayout = holder.getView(R.id.linearLayout);

                        commit_linearLayout.setOnClickListener(v -> dialog.dismiss());
                        // A null or empty name leaves the layout's own hint in place.
                        if (!TextUtils.isEmpty(commentName))
                            commit_edit.setHint("回复:" + commentName);
                        commit_edit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // remainNumber is the limit minus the current length. Typing 3
                                // characters shows MAX_INPUT_COUNT minus 3 and enables send; an
                                // emptied field shows the full limit and disables send. At exactly
                                // zero remaining, only the overflow toast fires and the button
                                // keeps its previous state.
                                final int remainNumber = Constant.MAX_INPUT_COUNT - editable.length();
                                text_count.setText(String.valueOf(remainNumber));
                                if (remainNumber == 0) {
                                    showShortToast(getResources().getString(R.string.over_flow_max_input));
                                } else if (remainNumber < Constant.MAX_INPUT_COUNT) {
                                    commit_button.setEnabled(true);
                                } else if (remainNumber == Constant.MAX_INPUT_COUNT) {
                                    commit_button.setEnabled(false);
                                }
                            }
                        });

                        commit_button.setOnClickListener(view -> {
                            // Whitespace-only input is rejected with a toast, and only the trimmed
                            // text is sent; the dialog closes in both cases.
                            if (TextUtils.isEmpty(commit_edit.getText().toString().trim())) {
                                showShortToast("请输入评论内容！");
                            } else {
                                // questionId comes from the intent, while parentId and toUserID
                                // come from whichever click opened the dialog.
                                allReplyPresenter.comment(String.valueOf(questionId), commit_edit.getText().toString().trim(), String.valueOf(parentId), String.valueOf(toUserID));
                            }
                            dialog.dismiss();
                        });

                        // Posting the keyboard request to the edit's queue runs it after the
                        // dialog's view is attached.
                        commit_edit.post(() -> {//延迟弹出键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            //显示键盘
                            imm.showSoftInput(commit_edit, 0);
                        });
                    }
                })
                .setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showCommentSuccess(PublicEntity entity) {
        // Reloads page 1 so the list is rebuilt with the new reply, and re-enables load-more.
        this.currentPage = 1;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public void unRegisterSomething() {
        // Drops the refresh holder reference; the layout field itself is cleared by the view
        // binding's unbind.
        refreshHolder = null;
    }
}
