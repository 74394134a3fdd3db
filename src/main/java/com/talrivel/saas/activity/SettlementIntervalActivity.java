/*
 * Shows one settlement's summary and its paged income list. initData shows the loading view and
 * sends two presenter requests. The findSettlementById answer arrives in showDataSuccess and fills
 * the four text views. The settlementInfoList answer, for page currentPage, arrives in
 * showSettlementListData. The refresh layout drives paging through currentPage and isLoadMore, and
 * every outcome, success or error, ends both its refreshing and loading-more states.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.TotalIncomeCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettlementIntervalContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.InComeListEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.SettlementIntervalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;

/**
 * @class describe 结算区间 明细
 */
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity> implements SettlementIntervalContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    TextView settlementTotalIncome;
    TextView popularizeIncome;
    TextView rewardIncome;
    TextView settlementDes;
    ImageView settlementIntervalBack;
    RecyclerView settlemnentDetailRecyclerView;
    BGARefreshLayout settlemnentDetailRefresh;
    /**
     * Read from the launching intent in initView. It is -1 when the extra is absent, and that
     * value is still sent to the presenter.
     */
    private int settlementId;//结算id
    /**
     * One-based page to request. showSettlementListData reads it again when a response arrives to
     * decide between replacing and appending rows.
     */
    private int currentPage = 1;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    /**
     * Once true, load-more gestures are refused. Only a pull refresh sets it back to false.
     */
    private boolean isLoadMore;
    private boolean isRequestingMore;

    private SettlementIntervalPresenter settlementIntervalPresenter;
    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_detail_refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_interval;
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        // Also kept in a field because initView, initData and the paging callbacks call the
        // presenter through it, so they rely on this method having run first.
        settlementIntervalPresenter = new SettlementIntervalPresenter(this);
        return settlementIntervalPresenter;
    }

    @Override
    protected void reloadActivity() {
        // Repeats the two requests of initData without the loading view. It uses currentPage as it
        // stands, so after paging it asks for the last page reached rather than page 1.
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));

    }

    @Override
    protected void initView() {
        settlementIntervalBack.setOnClickListener(view -> finish());
        settlementIntervalPresenter.attachView(this, this);
        Intent intent = getIntent();
        settlementId = intent.getIntExtra(Constant.SETTLEMENTID, -1);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentDetailRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        settlemnentDetailRefresh.setDelegate(this);
        settlemnentDetailRecyclerView.setHasFixedSize(true);
        settlemnentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        settlemnentDetailRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }


    @Override
    protected void initData() {
        showLoadingView();
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId) );
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity instance) {
        settlementTotalIncome.setText("¥" + instance.getEntity().getBalancePrice());
        popularizeIncome.setText("¥" + instance.getEntity().getSpreadPrice());
        rewardIncome.setText("¥" + instance.getEntity().getRewardPrice());
        settlementDes.setText("申请结算时间" + instance.getEntity().getCreateTime() + ",结算周期" + instance.getEntity().getCycleNum() + "期");
    }

    @Override
    public void showDataError(String string) {
        showShortToast(string);
        if (isRequestingMore) {
            isRequestingMore = false;
            currentPage -= 1;
        }
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementListData(BaseBean<InComeListBean> baseBean) {
        // Page 1 replaces the rows and later pages are appended. For example, after two load-more
        // gestures currentPage is 3, so page 3's rows are added after pages 1 and 2.
        if (currentPage==1){
            totalIncomeCenterAdapter.setNewData(baseBean.getEntity().getList());
        }else {
            totalIncomeCenterAdapter.addData(baseBean.getEntity().getList());
        }
        isRequestingMore = false;

        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks that no more pages should be requested. From here on
        // onBGARefreshLayoutBeginLoadingMore returns false until the next pull refresh.
        isLoadMore = true;
        isRequestingMore = false;
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the whole list instead of appending to it.
        currentPage = 1;
        isRequestingMore = false;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout from loading more. Returning true leaves it loading
        // until showSettlementListData or showDataError ends it.
        if (isLoadMore) {
            return false;
        } else {
            // The page is advanced before the request and is stepped back in showDataError if the
            // request fails.
            currentPage += 1;
            isRequestingMore = true;
            settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
            return true;
        }
    }

}
