/*
 * Shows the signed-in user's membership status above a paged list of membership purchase records,
 * with both driven by MemberPresenter callbacks. Every full load starts with a state check. Its
 * callback, memberStateChecked, picks one of three panels and then calls getData to fetch the page
 * held in currentPage. Scrolling to load more bumps currentPage and fetches records directly,
 * skipping the state check. setMemberBuyRecord uses that same counter to choose between replacing
 * and appending rows, and rolls it back when a page fails.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MemberRecordAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.presenter.MemberPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的会员页面
 */
public class MyMemberActivity extends BaseActivity<MemberPresenter, MemberEntity> implements MemberContract.View {

    LinearLayout openLayout;
    TextView memberOpen;
    LinearLayout infoLayout;
    TextView memberUser;
    TextView memberLastTime;
    TextView memberExpired;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;
    TextView renewMember;
    TextView memberFunctionState;
    TextView memberFunctionDepict;
    /**
     * Set by each successful state check; while it is true, onViewClicked ignores the open and
     * renew buttons.
     */
    private boolean memberIsShutdown = false;//会员功能是否已关闭
    /**
     * 1-based record page shared by refresh, load-more and setMemberBuyRecord; the value 1 means
     * the list is replaced rather than appended.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    private MemberRecordAdapter listAdapter;
    /**
     * Read from the USER_NAME extra that start puts in the intent; shown in the active-member
     * panel.
     */
    private String userName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_member_content);
    }

    @Override
    public MemberPresenter getPresenter() {
        return new MemberPresenter();
    }

    /**
     * Puts the name under the same USER_NAME key that initView reads back.
     */
    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, MyMemberActivity.class);
        intent.putExtra("USER_NAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The presenter is attached before the listeners below are set, since each of them calls
        // it.
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        userName = getIntent().getStringExtra("USER_NAME");
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MemberRecordAdapter();
        listview.setAdapter(listAdapter);
        // Pull-to-refresh restarts at page 1 and goes through the state check, which then fetches
        // the records.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.checkMemberState();
        });
        //开启自动加载功能
        listAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request; if it fails, setMemberBuyRecord decrements it, so
            // the next scroll asks for the same page again.
            currentPage++;
            getData();
        }, listview);
    }

    private void getData() {
        // Only a first-page load shows the swipe spinner; later pages use the adapter's load-more
        // footer instead.
        if (currentPage == 1) refreshLayout.setRefreshing(true);
        mPresenter.getMemberBuyRecord(currentPage);
    }

    @Override
    protected void initData() {
        mPresenter.checkMemberState();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.checkMemberState();
    }

    //检测用户的会员状态
    @Override
    public void memberStateChecked(boolean success, String msg, String time, String function, boolean notOpen, boolean expired) {
        if (success) {
            // Only the exact string "1" marks the feature as closed; null or any other value falls
            // through to the open or not-open panels.
            memberIsShutdown = "1".equals(function);
            if (memberIsShutdown) {
                //会员功能已关闭
                infoLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                // The gray background signals that the button does nothing, matching the early
                // return in onViewClicked.
                memberOpen.setBackgroundResource(R.drawable.solid_fillet_gray);
                memberFunctionState.setText("会员功能已关闭");
                memberFunctionDepict.setText("会员功能已关闭，感谢关注，后续请期待");
            } else {
                //未开通和已开通会员
                if (!notOpen) {
                    //会员已开通
                    infoLayout.setVisibility(View.VISIBLE);
                    openLayout.setVisibility(View.GONE);
                    memberUser.setText(userName);
                    memberLastTime.setText(String.format("有效期至：%s", time));
                    if (expired) {
                        //会员到期
                        memberExpired.setVisibility(View.VISIBLE);
                        memberExpired.setText("会员已到期，续费后可继续使用哦！");
                    } else memberExpired.setVisibility(View.GONE);
                } else {
                    //用户暂未开通会员
                    infoLayout.setVisibility(View.GONE);
                    openLayout.setVisibility(View.VISIBLE);
                    memberOpen.setBackgroundResource(R.drawable.btn_shape_red_tv);
                    memberFunctionState.setText("您还未开通会员");
                    memberFunctionDepict.setText("开通会员可以免费观看会员权限的课程");
                }
            }
            // Records are fetched after every successful check, whichever panel was shown; a
            // failed check loads nothing.
            getData();
        } else refreshLayout.setRefreshing(false);
    }

    //设置会员充值记录
    @Override
    public void setMemberBuyRecord(boolean success, String msg, List<MemberEntity.ListBean> list, boolean hasMore) {
        refreshLayout.setRefreshing(false);
        if (success) {
            loadedPage = currentPage;
            // For example, a refresh replaces the rows with page 1, while a scroll that moved
            // currentPage to 3 appends page 3 below the existing rows.
            if (currentPage == 1) listAdapter.setNewData(list);
            else listAdapter.addData(list);
            // hasMore keeps load-more active; otherwise the footer ends and no further page is
            // requested.
            if (hasMore) listAdapter.loadMoreComplete();
            else listAdapter.loadMoreEnd();
        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty layout is set again after every response and appears only when the adapter
        // holds no rows.
        listAdapter.setEmptyView(R.layout.member_record_empty_layout, listview);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_member_back:
                finish();
                break;
            case R.id.my_member_open:
            case R.id.my_member_renew:
                if (memberIsShutdown) return;
                MyMemberActivity.this.startActivity(OpenMemberActivity.class);//跳转向开通、续费会员页面
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only messages whose what is 1104 trigger a reload from page 1; all other messages are
        // ignored.
        if (message.what == 1104) {
            currentPage = 1;
            mPresenter.checkMemberState();
        }
    }
}
