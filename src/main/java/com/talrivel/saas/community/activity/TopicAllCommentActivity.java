/*
 * Shows one top-level comment of a topic as a list header and pages through its replies below it,
 * letting a signed-in user post a new reply. All data about the root comment arrives in Intent
 * extras read in initView. The topic type then decides whether the presenter's video or ordinary
 * comment calls are used, both for loading and for submitting. currentPage drives loading:
 * initData and pull-to-refresh fetch page 1, load-more fetches the next page, and setComment
 * replaces or appends the adapter data depending on that page. A successful reply is inserted at
 * the top of the list and sent out on the EventBus with the updated reply count.
 */
package com.talrivel.saas.community.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.AllCommentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.ClassCommentContract;
import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentRefreshEvent;
import com.talrivel.saas.community.presenter.ClassCommentPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SeriousEdit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicAllCommentActivity extends BaseActivity<ClassCommentPresenter, AllCommentEntity> implements ClassCommentContract.View {

    /**
     * Topic type values read from the TOPIC_TYPE extra; only TYPE_VIDEO changes behaviour, and
     * every other value uses the ordinary comment calls.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_VIDEO = 1;


    /**
     * These three views are not assigned in this class, but initView and initData dereference
     * them, so they must be set before initView runs.
     */
    ImageView back;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;

    /**
     * The page most recently requested; 1 means the next result replaces the list, and any larger
     * value means it is appended.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    private boolean loadingMore = false;
    private AllCommentAdapter listAdapter;
    private String topicId;
    private int topicType = TYPE_OTHER;

    private ImageView commentUserIcon;
    private TextView commentUserName;
    private ImageView commentReply;
    private TextView commentTime;
    private TextView commentContent;

    /**
     * Copied from the Intent: commentPosition is passed through to the submit calls, rootId
     * identifies the comment whose replies are listed, and replyNum is the count that grows with
     * each posted reply.
     */
    private int commentPosition = 0;
    private int rootId;
    private int replyNum = 0;
    /**
     * Defaults to true, so when the CANT_REPLY extra is absent every reply attempt is refused with
     * a toast.
     */
    private boolean cantReply = true;

    @Override
    public ClassCommentPresenter getPresenter() {
        return new ClassCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_all_comment;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.topic_all_comment_refresh);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is attached first because the listeners registered below, and initData,
        // call mPresenter.
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        back.setOnClickListener(v -> finish());
        topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
        topicType = getIntent().getIntExtra("TOPIC_TYPE", TYPE_OTHER);
        rootId = getIntent().getIntExtra("ROOT_ID", 0);
        commentPosition = getIntent().getIntExtra("COMMENT_POSITION", 0);
        replyNum = getIntent().getIntExtra("REPLY_NUM", 0);
        cantReply = getIntent().getBooleanExtra("CANT_REPLY", true);
        String userName = getIntent().getStringExtra("COMMENT_NAME");
        String headIcon = getIntent().getStringExtra("COMMENT_AVATAR");
        String time = getIntent().getStringExtra("COMMENT_TIME");
        String content = getIntent().getStringExtra("COMMENT_CONTENT");
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new AllCommentAdapter();
        listview.setAdapter(listAdapter);
        // The header must be inflated before the lines below, which write into the header views it
        // stores in fields.
        View headView = initHeaderView();
        listAdapter.addHeaderView(headView);
        GlideUtil.loadCircleHeadImage(context, headIcon, commentUserIcon);
        commentUserName.setText(userName);
        commentTime.setText(time);
        commentContent.setText(content);
        // Replying from the header passes rootId for both the loginId and the rootId parameters of
        // commentReply.
        commentReply.setOnClickListener(v -> commentReply(rootId, rootId));
        refreshLayout.setOnRefreshListener(() -> {
            if (loadingMore) {
                refreshLayout.setRefreshing(false);
                return;
            }
            // Refresh resets to page 1 so that setComment replaces the whole list instead of
            // appending to it.
            currentPage = 1;
            if (topicType == TYPE_VIDEO) {
                mPresenter.getVideoComment(topicId, rootId, currentPage);
            } else {
                mPresenter.getComment(topicId, rootId, currentPage);
            }
        });
        listAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, and setComment steps it back to the last
            // loaded page on failure.
            // For example, a failed request for page 3 leaves currentPage at 2, so the next
            // load-more asks for page 3 again.
            loadingMore = true;
            currentPage++;
            if (topicType == TYPE_VIDEO) {
                mPresenter.getVideoComment(topicId, rootId, currentPage);
            } else {
                mPresenter.getComment(topicId, rootId, currentPage);
            }

        }, listview);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load; setComment hides it again on both success and
        // failure.
        refreshLayout.setRefreshing(true);
        if (topicType == TYPE_VIDEO) {
            mPresenter.getVideoComment(topicId, rootId, currentPage);
        } else {
            mPresenter.getComment(topicId, rootId, currentPage);
        }
    }

    @Override
    public void setComment(boolean success, String msg, List<AllCommentEntity.EntityBean.ListBean> dataList, boolean hasMore) {
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (success) {
            loadedPage = currentPage;
            // currentPage, not the response, decides between replace and append, so each result
            // must belong to the page most recently requested.
            if (currentPage == 1) {
                listAdapter.setNewData(dataList);
            } else {
                listAdapter.addData(dataList);
            }
            // When hasMore is true, load-more stays armed; otherwise the adapter is told the end
            // is reached and stops asking.
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }

        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
    }


    @Override
    public void onCommentSubmitted(boolean success, String msg, int rootId, String content, String time, String name, String headIcon) {
        // On success the new reply is built locally from the values handed back and placed at data
        // index 0, just below the header, instead of reloading the list.
        if (success) {
            replyNum++;
            AllCommentEntity.EntityBean.ListBean bean = new AllCommentEntity.EntityBean.ListBean();
            AllCommentEntity.EntityBean.ListBean.UserBean userBean = new AllCommentEntity.EntityBean.ListBean.UserBean();
            userBean.setNickname(name);
            userBean.setAvatar(headIcon);
            bean.setCreateTime(time);
            bean.setContent(content);
            bean.setUser(userBean);
            listAdapter.addData(0, bean);
            // Posts the incremented count, rootId, author name and text for any EventBus
            // subscriber.
            EventBus.getDefault().post(new TopicCommentRefreshEvent(replyNum, rootId, name, content));
        }
        // The message toast is shown whether or not the submit succeeded.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private void commentReply(int loginId, int rootId) {
        // A stored user id equal to the default id means nobody is signed in; the login screen
        // opens and no dialog is shown.
        if (PreferencesUtils.getLong(context, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (cantReply) {
            Toast.makeText(context, "该话题仅限本班同学讨论", Toast.LENGTH_SHORT).show();
            return;
        }
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.course_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder viewHolder, final BaseNiceDialog baseNiceDialog) {
                        final SeriousEdit editText = viewHolder.getView(R.id.edit_input);
                        Button button = viewHolder.getView(R.id.send_cotense);
                        final TextView cont = viewHolder.getView(R.id.text_count);
                        LinearLayout linearLayout = viewHolder.getView(R.id.linearLayout);
                        linearLayout.setOnClickListener(view -> baseNiceDialog.dismiss());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The number of remaining characters drives the counter and the
                                // send button. With 12 characters typed, remain is MAX_INPUT_COUNT
                                // minus 12, which is below the maximum, so the button is enabled.
                                // An empty field gives remain equal to the maximum and disables
                                // the button. At exactly zero only a toast is shown, and the
                                // button keeps its previous state.
                                int remain = Constant.MAX_INPUT_COUNT - s.length();
                                cont.setText(String.valueOf(remain));
                                if (remain == 0) {
                                    ToastUtil.show(getResources().getString(R.string.over_flow_max_input), Toast.LENGTH_SHORT);
                                } else if (remain < Constant.MAX_INPUT_COUNT) {
                                    button.setEnabled(true);
                                } else if (remain == Constant.MAX_INPUT_COUNT) {
                                    button.setEnabled(false);
                                }
                            }
                        });
                        button.setOnClickListener(v -> {
                            // Empty or whitespace-only text is rejected here even when the button
                            // is enabled, because the watcher counts the untrimmed length.
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                ToastUtil.show("请输入评论内容！", Toast.LENGTH_SHORT);
                            } else {
                                if (topicType == TYPE_VIDEO) {
                                    mPresenter.submitVideoComment(topicId, loginId, rootId, editText.getText().toString().trim(),
                                            commentPosition);
                                } else {
                                    mPresenter.submitComment(topicId, loginId, rootId, editText.getText().toString().trim(),
                                            commentPosition);
                                }
                            }
                            // The dialog closes after every tap, including when the input was
                            // rejected as empty.
                            baseNiceDialog.dismiss();
                        });
                        // Posting delays the keyboard request until the edit text is attached and
                        // laid out, when showSoftInput can take effect.
                        editText.post(() -> {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(editText, 0);
                        });

                    }
                })
                .setShowBottom(true)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }


    private View initHeaderView() {
        // Inflating against listview with attachToRoot false gives the header the list's layout
        // parameters without adding it to the list; the adapter adds it as a header instead.
        View headView = LayoutInflater.from(this).inflate(R.layout.all_comment_header_layout, listview, false);
        commentUserIcon = headView.findViewById(R.id.comment_header_user_icon);
        commentUserName = headView.findViewById(R.id.comment_header_user_name);
        commentReply = headView.findViewById(R.id.comment_header_reply);
        commentTime = headView.findViewById(R.id.comment_header_time);
        commentContent = headView.findViewById(R.id.comment_header_content);
        return headView;
    }
}
