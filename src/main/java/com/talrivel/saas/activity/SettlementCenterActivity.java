/*
 * A promoter's settlement cycles (from the income centre, with the promoter's id under
 * Constant.AGENTID): how many cycles there are and the paged cycles, newest first, each with its
 * date and amount. Pull to refresh, load more until the last page; a row opens that cycle's
 * detail (SettlementIntervalActivity).
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SettlenmentCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettlementContract;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.presenter.SettlementPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class SettlementCenterActivity extends BaseActivity<SettlementPresenter, SettlementListEntity>
        implements SettlementContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /** Set by SettlementCenterActivity_ViewBinding. */
    TextView totalCycle;
    RecyclerView settlemnentRecyclerView;
    BGARefreshLayout settlemnentRefresh;

    private final SettlenmentCenterAdapter listAdapter = new SettlenmentCenterAdapter(R.layout.item_settlement_cycle, new ArrayList<>());
    private long agentId;
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;
    /** Set once the last page arrived; a refresh clears it. */
    private boolean noMore;

    @Override
    public SettlementPresenter getPresenter() {
        return new SettlementPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_refresh);
    }

    @Override
    protected void initView() {
        agentId = getIntent().getLongExtra(Constant.AGENTID, 0);
        settlemnentRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        settlemnentRefresh.setDelegate(this);
        settlemnentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        settlemnentRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            SettlementListEntity.EntityBean.SettlementListBean item = listAdapter.getItem(position);
            if (item == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.SETTLEMENTID, item.getId());
            startActivity(SettlementIntervalActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        currentPage = 1;
        noMore = false;
        mPresenter.querySettlementList(agentId, currentPage);
    }

    @Override
    public void setSettlementList(boolean success, String msg, List<SettlementListEntity.EntityBean.SettlementListBean> list, boolean hasNextPage) {
        showContentView();
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
        if (!success) {
            currentPage = loadedPage;
            showShortToast(msg);
            return;
        }
        loadedPage = currentPage;
        if (currentPage == 1) {
            listAdapter.setNewData(list);
            // Cycles come newest first, so the first one's number is the count.
            totalCycle.setText("共" + (list == null || list.isEmpty() ? 0 : list.get(0).getCycleNum()) + "期");
        } else {
            listAdapter.addData(list);
        }
        noMore = !hasNextPage;
        listAdapter.setEmptyView(R.layout.download_empty_layout, settlemnentRecyclerView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无结算记录");
    }

    /** Bound to the back view by SettlementCenterActivity_ViewBinding. */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        noMore = false;
        mPresenter.querySettlementList(agentId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (noMore) {
            return false;
        }
        currentPage++;
        mPresenter.querySettlementList(agentId, currentPage);
        return true;
    }
}
