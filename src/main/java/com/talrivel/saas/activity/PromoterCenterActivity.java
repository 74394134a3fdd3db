/*
 * Promoter dashboard: a header with income, customer, order and sub-promoter figures, plus a
 * paged, pull-to-refresh list of shareable courses. Each getData call asks the presenter for both
 * the income summary and the course page for currentPage, and the results come back through
 * setPromoterIncomeData and setPromoterCourseData. currentPage is shared by the refresh listener,
 * the load-more listener and the course callback, and it decides whether results replace or extend
 * the list. The income response also supplies the invite link, user name, promoter id and
 * canInvite flag that the invite and sub-promoter taps read.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.PromoterCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.PromoterCenterContract;
import com.talrivel.saas.entity.PromoterDataEntity;
import com.talrivel.saas.presenter.PromoterCenterPresenter;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.widget.BottomShareDialog;

import java.util.List;

public class PromoterCenterActivity extends BaseActivity<PromoterCenterPresenter, PromoterDataEntity> implements PromoterCenterContract.View {
    /**
     * Filled from the layout by PromoterCenterActivity_ViewBinding before initView runs.
     */
    FrameLayout title;
    ImageView titleImage;
    TextView incomeTv;
    View incomeTips;
    TextView customerTv;
    TextView orderTv;
    TextView subPromoter;
    TextView inviteTv;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;

    //分享地址
    private String shareInviteURL;
    /**
     * Filled by setPromoterIncomeData; they stay null until the first successful income response.
     */
    private String shareUsername;
    /**
     * One-based page of the course list; page 1 means the next result replaces the list instead of
     * appending.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    private String ruleExplain;
    private PromoterCenterAdapter listAdapter;
    private int promoterId;
    /**
     * Read by the invite button and the sub-promoter entry; both do nothing while it is false.
     */
    private boolean canInvite;

    /**
     * The rule text is kept and later forwarded to PromoterRuleActivity; showBuyCount is handed to
     * the adapter.
     */
    public static void start(Context context, String ruleExplain, boolean showBuyCount) {
        Intent intent = new Intent(context, PromoterCenterActivity.class);
        intent.putExtra("EXPLAIN", ruleExplain);
        intent.putExtra("SHOW_BUY_COUNT", showBuyCount);
        context.startActivity(intent);
    }

    @Override
    public PromoterCenterPresenter getPresenter() {
        return new PromoterCenterPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        setStatusBarFullTransparent();
        // With the status bar transparent, the title is padded down by the status bar height and
        // the header image grows by the same amount. For example, if 100dp is 300px and the status
        // bar is 72px, the image becomes 372px tall.
        title.setPadding(0, getStatusBarHeight(), 0, 0);
        int heightDisplay = DensityUtil.dip2px(context, 100);
        ViewGroup.LayoutParams layoutParams = titleImage.getLayoutParams();
        layoutParams.height = heightDisplay + getStatusBarHeight();
        titleImage.setLayoutParams(layoutParams);
        ruleExplain = getIntent().getStringExtra("EXPLAIN");
        boolean showBuyCount = getIntent().getBooleanExtra("SHOW_BUY_COUNT", false);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new PromoterCenterAdapter(showBuyCount);
        listview.setAdapter(listAdapter);

        // Refresh resets to page 1 so the response replaces the list.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        // Load-more moves the page forward before fetching; setPromoterCourseData moves it back if
        // that request fails. None goes out while a page 1 is loading.
        listAdapter.setOnLoadMoreListener(() -> {
            if (refreshLayout.isRefreshing()) return;
            currentPage++;
            getData();
        }, listview);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PromoterDataEntity.Entity.ListBean listBean = (PromoterDataEntity.Entity.ListBean) adapter.getItem(position);
            // Rows with no item are skipped; a course without an image map is shared with an empty
            // image URL.
            if (listBean == null) return;
            String url = listBean.getImageMap() != null ? listBean.getImageMap().getMobileUrlMap().getLarge() : "";
            BottomShareDialog
                    .create(listBean.getShareUrl(), listBean.getCourseName(), listBean.getSummary(), url)
                    .show(getSupportFragmentManager(), "BottomShareDialog");
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setPromoterIncomeData(boolean isSuccess, String msg, String shareInviteURL, PromoterDataEntity.Entity entity) {
        // A failed request brings no entity; the header keeps what it shows.
        if (entity == null) return;
        this.shareInviteURL = shareInviteURL;
        shareUsername = entity.getAgentUserName();
        promoterId = entity.getId();
        canInvite = entity.isInvite();
        String income;
        String orderNum;
        // Without an agentIncome block the header shows ¥0.0 income and 0 orders.
        if (entity.getAgentIncome() != null) {
            income = "¥" + entity.getAgentIncome().getIncomeSumPrice();
            orderNum = String.valueOf(entity.getAgentIncome().getOrderNum());
        } else {
            income = "¥0.0";
            orderNum = "0";
        }
        incomeTv.setText(income);
        customerTv.setText(String.valueOf(entity.getCustomerNum()));
        orderTv.setText(orderNum);
        // The sub-promoter count is shown only for user type 1; other types get a fixed
        // placeholder text.
        if (entity.getUserType() == 1) {
            subPromoter.setText(String.valueOf(entity.getSunNum()));
        } else {
            subPromoter.setText("无");
        }
        // The button colour mirrors the same invite flag that onViewClicked checks.
        if (entity.isInvite()) {
            inviteTv.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            inviteTv.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
    }

    @Override
    public void setPromoterCourseData(boolean isSuccess, String msg, List<PromoterDataEntity.Entity.ListBean> list, boolean hasMore) {
        // The spinner stops whether the request succeeded or not.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            loadedPage = currentPage;
            // Page 1 replaces the data and later pages append. For example, a refresh sets
            // currentPage to 1, so 10 returned items replace the list; a load-more then sets it to
            // 2 and the next 10 are added after them.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            // hasMore decides whether the adapter keeps offering load-more or shows that the list
            // has ended.
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Returns to the last page shown, so the next load-more asks for the page after it.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty view is set and its text rewritten after every response, successful or not.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView emptyView = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyView.setText("暂无数据");
    }

    private void getData() {
        // Only page 1 shows the pull-to-refresh spinner; later pages rely on the adapter's
        // load-more state.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        // The income header is fetched again with every page, not only on refresh.
        mPresenter.getPromoterIncomeData();
        mPresenter.getPromoterCourseData(currentPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promoter_center_layout;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.promoter_center_back:
                finish();
                break;
            case R.id.promoter_center_rule:
                //奖励规则
                PromoterRuleActivity.start(this, ruleExplain);
                break;
            case R.id.promoter_center_income_layout:
                //收入中心
                incomeTips.setVisibility(View.GONE);
                startActivity(IncomeCenterActivity.class);
                break;
            case R.id.promoter_center_invite:
                if (canInvite) {
                    //邀请推广员
                    BottomShareDialog.create(Address.H5URL + Address.SHARE_KEY + shareInviteURL, shareUsername, "邀请您成为推广员", null)
                            .show(getSupportFragmentManager(), "BottomShareDialog");
                }
                break;
            case R.id.promoter_center_sub_promoter_layout:
                if (canInvite) {
                    //子推广员
                    SubPromoterActivity.start(this, promoterId);
                }
                break;
            default:
                break;
        }
    }

}
