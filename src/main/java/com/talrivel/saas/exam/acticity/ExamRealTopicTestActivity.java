/*
 * Shows the paged list of past exam papers and handles each row's actions: buying, member, share,
 * detail and start. Pull-to-refresh and each filter choice (subject, sort, year) reset currentPage
 * to 1 before calling getData, and load-more increments it; the presenter then calls
 * setExamPaperList, which replaces or appends rows based on that same page. A free purchase or an
 * external refresh event updates one row's buy status in place instead of reloading the list.
 * Starting an exam can pass through a verification chain: needFaceCheck, then realNameVerified,
 * then startFaceService, whose outcome goes to faceCheckManager, whose listener finally calls the
 * presenter's startExam.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.CertificateActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.adapter.ExamRealTestAdapter;
import com.talrivel.saas.exam.contract.ExamRealTopicContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.exam.entity.RealExamListRefresh;
import com.talrivel.saas.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.saas.exam.view.RealExamTipsDialog;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.RandomCheckManager;
import com.talrivel.saas.widget.CertificatePopView;
import com.talrivel.saas.widget.RealTestFilterDropMenu;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历年真题列表
 */
public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity> implements ExamRealTopicContract.View {
    /**
     * Bound to R.id.real_test_filter_menu by the view binding; it holds the refresh layout and
     * recycler view that initView takes out of it, so it must be bound before initView runs.
     */
    RealTestFilterDropMenu filterMenu;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ExamRealTestAdapter listAdapter;
    /**
     * 1-based page sent by getData; setExamPaperList reads it again to choose between replacing
     * and appending, so it must still hold the requested page when the response arrives.
     */
    private int currentPage = 1;
    /**
     * Last page of the list that loaded successfully; 0 while nothing has loaded.
     */
    private int loadedPage = 0;

    /**
     * Sent with every list request; these stay empty strings until the filter menu reports a
     * choice.
     */
    private String subjectId = "";
    private String sort = "";
    private String year = "";
    /**
     * Passed to checkFaceVerify on every face check; nothing in this class ever changes it.
     */
    private boolean faceChecked = true;

    /**
     * One manager for the whole activity, so the listener set in initView is in place for every
     * face check.
     */
    private final RandomCheckManager faceCheckManager = new RandomCheckManager();

    @Override
    public ExamRealTopicPresenter getPresenter() {
        return new ExamRealTopicPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.real_test_filter_menu);
    }

    @Override
    protected void initView() {
        // Attached before any listener is set, because clicks and loads call the presenter
        // straight away.
        mPresenter.attachView(this, this);

        refreshLayout = filterMenu.getRefreshLayout();
        listView = filterMenu.getListView();

        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ExamRealTestAdapter();
        listView.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExamListEntity.EntityBean.ListBean entity = (ExamListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_exam_real_buy:
                    // The order path is chosen from the button's current label, so the row must be
                    // on screen for getViewByPosition to find it; otherwise the click does
                    // nothing.
                    TextView buyText = (TextView) adapter.getViewByPosition(listView, position, R.id.item_exam_real_buy);
                    if (buyText == null) {
                        return;
                    }
                    // The "立即购买" label goes to the order screen; any other label is treated as a
                    // free claim and sent directly to createFreeOrder.
                    if (buyText.getText().toString().equals("立即购买")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.EXAM_TRUE_ID, entity.getId());
                        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                        startActivity(SubmitOrderActivity.class, bundle);
                    } else {
                        String payType = entity.getExamBuyStatus().getPayType();
                        // The third argument joins paper id, order type and a quantity of 1, e.g.
                        // id 42 gives "42-" + ORDER_EXAM + "-1"; position is passed through so
                        // onFreeOrder can update that row.
                        mPresenter.createFreeOrder(String.valueOf(entity.getExamBuyStatus().getRecordId()), payType,
                                entity.getId() + "-" + Constant.ORDER_EXAM + "-" + 1, "APP", position);
                    }
                    break;
                case R.id.item_exam_real_buy_member:
                    startActivity(OpenMemberActivity.class);
                    break;
                case R.id.item_exam_real_share:
                    // With no share URL only a toast is shown and the share page is not opened.
                    if (TextUtils.isEmpty(entity.getShareUrl())) {
                        Toast.makeText(context, "暂无可分享的内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WebFunctionActivity.start(context, Address.H5URL + Address.EXAM_PAPER_SHARE(entity.getMaxUserScore(), entity.getName(), entity.getShareUrl()),
                            0, entity.getShareUrl(), entity.getName(), "发现了一套试卷，邀请您一起来挑战高分", "", false, false);
                    break;
                case R.id.item_exam_real_name:
                case R.id.item_exam_real_detail:
                    RealExamDetailActivity.start(context, entity.getId(), position);
                    break;
                case R.id.item_exam_real_start:
                    // This path calls startExam directly, without going through needFaceCheck.
                    mPresenter.startExam(String.valueOf(entity.getId()));
                    break;
            }
        });

        // Refresh restarts at page 1, so the response replaces the adapter data instead of adding
        // to it.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        listAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request; on failure setExamPaperList steps it back so the
            // next load-more asks for the same page again.
            currentPage += 1;
            getData();
        }, listView);

        filterMenu.setOnFilterListener(new RealTestFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String subjectId) {
                // Each filter change goes back to page 1 so rows from the old filter are replaced,
                // not mixed with new ones.
                ExamRealTopicTestActivity.this.subjectId = subjectId;
                currentPage = 1;
                getData();
            }

            @Override
            public void onSortResult(String sortName) {
                sort = sortName;
                currentPage = 1;
                getData();
            }

            @Override
            public void onFilterResult(String year) {
                ExamRealTopicTestActivity.this.year = year;
                currentPage = 1;
                getData();
            }
        });

        // 考试人脸验证
        faceCheckManager.setOnCheckListener(new RandomCheckManager.OnCheckListener() {
            @Override
            public void startExam(int examId, boolean success) {
                // Only a successful check starts the exam; a failed one leaves the user on the
                // list.
                if (success) {
                    mPresenter.startExam(String.valueOf(examId));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Subject types for the filter menu and the first page with empty filters are requested
        // one after the other, without waiting for each other.
        mPresenter.getSubjectType();
        getData();
    }

    @Override
    public void setSubjectType(boolean success, String errorMsg, Map<String, List<SubjectTypeEntity.EntityBean>> data) {
        if (success) {
            // On failure the menu keeps the data it already had.
            filterMenu.setData(data);
        }
    }

    @Override
    public void setExamPaperList(boolean success, String errorMsg, List<ExamListEntity.EntityBean.ListBean> items,
                                 boolean hasMore, boolean isBuyMember, String sealType) {
        // The spinner is stopped for every outcome and page, including failures.
        refreshLayout.setRefreshing(false);
        listAdapter.setSealType(sealType);
        if (success) {
            // Example: a refresh sets page 1 and the new items replace the list; a load-more that
            // sets page 2 appends them.
            if (currentPage == 1) {
                listAdapter.setNewData(items);
            } else {
                listAdapter.addData(items);
            }
            loadedPage = currentPage;
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Goes back to the last page that loaded: if page 3 fails after page 2, or a refresh
            // fails after pages 1 to 3, the next load-more asks for the page after it.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty view is set again on every response; the adapter shows it only when it has no
        // rows.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView emptyText = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyText.setText("暂无数据");
    }

    @Override
    public void onFreeOrder(boolean success, String errorMsg, int position) {
        if (success) {
            // Marks the row as bought locally and redraws only that row instead of fetching the
            // page again.
            ExamListEntity.EntityBean.ListBean entity = listAdapter.getItem(position);
            if (entity == null) {
                return;
            }
            entity.getExamBuyStatus().setBuy(true);
            listAdapter.notifyItemChanged(position);
            Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartExam(boolean success, String errorMsg, CreateCustomExamEntity response) {
        if (success) {
            ExamBeginAcitivity.start(ExamRealTopicTestActivity.this, response.getEntity());
        } else {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void needFaceCheck(boolean success, String errorMsg, int examId, boolean isLogin) {
        if (success) {
            // When the request succeeds, a logged-in user first goes through real-name
            // verification; otherwise the exam starts at once.
            if (isLogin) {
                mPresenter.isRealNameVerified(examId);
            } else {
                mPresenter.startExam(String.valueOf(examId));
            }
        } else {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void realNameVerified(boolean success, String errorMsg, boolean isError, int examId) {
        // isError means the check itself failed; a false success means the user is not verified,
        // which shows the certificate prompt.
        if (isError) {
            Toast.makeText(ExamRealTopicTestActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            if (success) {
                startFaceService(examId); // 考试人脸验证
            } else {
                // 未实名认证
                showCertificateView();
            }
        }
    }

    /**
     * Both outcomes are sent to faceCheckManager with the same arguments except the last flag; the
     * listener set in initView then decides whether the exam starts.
     */
    private void startFaceService(int examId) {
        new WbCloudFaceVerifyHelper(this) {
            @Override
            protected void onResponse(String message) {
                LogUtils.i("face success:" + message);
                faceCheckManager.saveCheckResultForOpenBefore("EXAMPLAN", examId, 0, 1, 1,
                        5, "", "", "", "", null, null,
                        null, "", 0, true);
            }

            @Override
            protected void onFailure(String message) {
                LogUtils.i("face fail:" + message);
                Toast.makeText(ExamRealTopicTestActivity.this, message, Toast.LENGTH_SHORT).show();
                faceCheckManager.saveCheckResultForOpenBefore("EXAMPLAN", examId, 0, 1, 1,
                        5, "", "", "", "", null, null,
                        null, "", 0, false);
            }
        }.checkFaceVerify(faceChecked, true);
    }

    /**
     * 实名认证提示
     */
    private void showCertificateView() {
        // Clicking the popup opens CertificateActivity; the exam is not started from here.
        CertificatePopView certificatePopView = new CertificatePopView(this);
        certificatePopView.showPopupWindow();
        certificatePopView.setTitleString("您还未实名认证,请进行实名认证！");
        certificatePopView.setOnCertificateClickListener(() -> {
            startActivity(CertificateActivity.class);
        });
    }

    /**
     * Runs on the main thread because it changes the adapter; only buy events change anything, and
     * the event's position indexes the current adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RealExamListRefresh event) {
        if (event.isBuy()) {
            ExamListEntity.EntityBean.ListBean entity = listAdapter.getItem(event.getPosition());
            if (entity == null) {
                return;
            }
            entity.getExamBuyStatus().setBuy(true);
            listAdapter.notifyItemChanged(event.getPosition());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_test_back:
                // The back button closes an open filter menu first; only a press with the menu
                // closed finishes the activity.
                if (filterMenu.isVisibility()) {
                    filterMenu.closeMenu();
                } else {
                    finish();
                }
                break;
            case R.id.real_test_tips:
                RealExamTipsDialog.create().show(getSupportFragmentManager(), "RealExamTipsDialog");
                break;
        }
    }

    private void getData() {
        // The spinner is shown only for page 1; later pages use the adapter's load-more footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getExamPaperList(subjectId, sort, year, currentPage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, is used up to close an open menu; returning false without
        // calling super keeps the activity from finishing on that press.
        if (filterMenu.isVisibility()) {
            // 筛选栏打开时，不执行系统操作
            filterMenu.closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
