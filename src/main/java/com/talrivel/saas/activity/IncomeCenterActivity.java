/*
 * Shows a promoter's income summary, a paged list of income details and a settlement action. Page
 * 1 is loaded on first start or pull-to-refresh. It requests the summary, and setIncomeInfo fills
 * the header, stores promoterId and canSettlement, then requests the list for that id. Later pages
 * come from load-more and call getIncomeList directly with the stored promoterId. setIncomeList
 * replaces or appends rows and rolls the page back on failure. The cycle and settlement taps are
 * ignored until a summary has supplied a non-zero promoterId.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.IncomeDetailAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.IncomeCenterContract;
import com.talrivel.saas.entity.IncomeCenterEntity;
import com.talrivel.saas.entity.IncomeDetailEntity;
import com.talrivel.saas.presenter.IncomeCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.SettlementDialog;

import java.util.List;

public class IncomeCenterActivity extends BaseActivity<IncomeCenterPresenter, IncomeCenterEntity> implements IncomeCenterContract.View {

    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;
    TextView incomePrice;
    TextView orderCount;
    TextView incomeCycle;
    TextView settlementBtn;
    TextView settlementDay;

    private IncomeDetailAdapter listAdapter;

    /**
     * One-based. The value 1 means reload from the summary. It is raised before a load-more
     * request and set back to loadedPage if that request fails.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;

    /**
     * Stays 0 until a summary succeeds. A failed summary leaves the previous id in place.
     */
    private int promoterId = 0;

    /**
     * Copied from the summary's hasSettlement flag. It gates the settlement request in
     * onViewClicked.
     */
    private boolean canSettlement = false;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.income_content);
    }

    @Override
    public IncomeCenterPresenter getPresenter() {
        return new IncomeCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_center_layout;
    }

    @Override
    protected void initView() {
        // Attaches this view so the presenter's results come back through setIncomeInfo,
        // setIncomeList and incomeSettled.
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new IncomeDetailAdapter();
        listview.setAdapter(listAdapter);
        // 提现: the payout accounts, bound or to bind, lead on to the withdrawal.
        findViewById(R.id.income_withdraw).setOnClickListener(v -> startActivity(PreSettlementAccountActivity.class));

        // Refresh resets to page 1, so getData restarts from the summary and the list is replaced
        // rather than appended.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        // The page is raised before the request. For example, after page 1 a scroll to the end
        // asks for page 2 with the stored promoterId. None goes out while a page 1 is loading.
        listAdapter.setOnLoadMoreListener(() -> {
            if (refreshLayout.isRefreshing()) return;
            currentPage++;
            getData();
        }, listview);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setIncomeInfo(boolean isSuccess, String msg, IncomeCenterEntity.EntityBean entityBean) {
        if (isSuccess) {
            promoterId = entityBean.getId();
            canSettlement = entityBean.isHasSettlement();

            incomePrice.setText(String.format("¥%s", entityBean.getAgentIncome().getIncomeSumPrice()));
            orderCount.setText(String.valueOf(entityBean.getAgentIncome().getOrderNum()));
            incomeCycle.setText(String.valueOf(entityBean.getAgentIncome().getCycleNum()));
            settlementDay.setText(String.valueOf(entityBean.getDays()));

            // The button style only mirrors hasSettlement. The actual guard is canSettlement in
            // onViewClicked.
            if (entityBean.isHasSettlement()) {
                settlementBtn.setBackgroundResource(R.drawable.btn_shape_orang);
                settlementBtn.setTextColor(getResources().getColor(R.color.white));
            } else {
                settlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
                settlementBtn.setTextColor(getResources().getColor(R.color.col_666666));
            }
            // Chains the list request from the summary using the current page, which is 1 on this
            // path. The refresh spinner stays on until setIncomeList stops it.
            mPresenter.getIncomeList(entityBean.getId(), currentPage);

        } else {
            // No list request follows a failed summary, so the spinner is stopped here. The header
            // is zeroed and the empty placeholder installed.
            refreshLayout.setRefreshing(false);

            incomePrice.setText("¥0.0");
            orderCount.setText("0");
            incomeCycle.setText("0");
            settlementDay.setText("0");
            settlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
            settlementBtn.setTextColor(getResources().getColor(R.color.col_666666));
            canSettlement = false;

            listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
            TextView emptyTV = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
            emptyTV.setText("暂无明细");
        }
    }

    @Override
    public void setIncomeList(boolean isSuccess, String msg, List<IncomeDetailEntity.EntityBean.ListBean> incomeList, boolean hasMore) {
        // The spinner is stopped whatever the outcome.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            loadedPage = currentPage;
            // Page 1 replaces the rows and later pages append, matching the reset done by refresh.
            if (currentPage == 1) {
                listAdapter.setNewData(incomeList);
            } else {
                listAdapter.addData(incomeList);
            }

            // hasMore decides whether load-more stays armed or shows its end state.
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }

        } else {
            // Rolls the page back so the next load-more retries it. For example, if page 3 fails,
            // currentPage returns to 2 and the next scroll asks for 3 again; a failed refresh
            // returns to the last page shown.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The placeholder is reinstalled after every response, with its label text set each time.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView emptyTV = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTV.setText("暂无明细");
    }

    @Override
    public void incomeSettled(boolean isSuccess, String msg, String totalIncome, String cycleDateStr) {
        if (isSuccess) {
            SettlementDialog settlementDialog = new SettlementDialog();
            // The dialog text is built from the total and cycle string exactly as the presenter
            // returns them.
            settlementDialog.setInfo("本次结算收益为：¥" + totalIncome, "本次结算周期为：第" + cycleDateStr + "期");
            settlementDialog.show(getSupportFragmentManager(), "SettlementDialog");
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.income_cycle_layout:
                // An id of 0 means no summary has loaded yet, so there is no promoter to open the
                // settlement center for.
                if (promoterId == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong(Constant.AGENTID, promoterId);
                startActivity(SettlementCenterActivity.class, bundle);
                break;
            case R.id.income_settlement:
                if (promoterId == 0) {
                    return;
                }
                // Sends the settlement request only when the last summary allowed it. The argument
                // 2 is passed as given.
                if (canSettlement) {
                    mPresenter.incomeSettlement(2);
                }
                break;
        }
    }

    /**
     * Page 1 always goes through the summary so promoterId is fresh. Later pages skip it and reuse
     * the stored id.
     */
    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
            mPresenter.getIncomeInfo();
        } else {
            mPresenter.getIncomeList(promoterId, currentPage);
        }
    }
}
