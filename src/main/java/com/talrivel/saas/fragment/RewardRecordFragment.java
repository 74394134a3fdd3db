/*
 * Shows the user's paged reward records together with a running total. The create factory stores a
 * type that getRecord turns into either "other" or "own". Each page-1 request also fetches the
 * total, which setRewardTotal forwards to the host RewardRecordActivity. Rows are replaced or
 * appended in setRecord according to the shared currentPage, and a failed page is rolled back for
 * retry.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.RewardRecordActivity;
import com.talrivel.saas.adapter.RewardRecordAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.RewardContract;
import com.talrivel.saas.entity.RewardEntity;
import com.talrivel.saas.presenter.RewardPresenter;

import java.util.List;

public class RewardRecordFragment extends BaseFragment<RewardPresenter, RewardEntity> implements RewardContract.View {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.reward_listview)
    RecyclerView listview;
    private RewardRecordAdapter listAdapter;
    private int currentPage = 1;
    /**
     * 0 requests "other" records and any other value requests "own". It defaults to 0 when no type
     * was given.
     */
    private int type = 0;

    public static RewardRecordFragment create(int type) {
        RewardRecordFragment fragment = new RewardRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RewardPresenter getPresenter() {
        return new RewardPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reward_record;
    }

    @Override
    protected void initView() {
        // The presenter is attached before the listeners are wired, so it is ready for initData's
        // first request and for any refresh.
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE", 0);
        }
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listAdapter = new RewardRecordAdapter();
        listview.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getRecord(type, currentPage);
        });
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage = currentPage + 1;
            getRecord(type, currentPage);
        }, listview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecord(type, currentPage);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setRewardTotal(boolean flag, String msg, String sum) {
        // A total is forwarded only on success. The host must be a RewardRecordActivity, or the
        // cast throws.
        if (flag)
            ((RewardRecordActivity) requireActivity()).setTotal(sum);
    }

    @Override
    public void setRecord(boolean flag, String msg, List<RewardEntity.EntityBean.ListBean> list, boolean isEnd) {
        refreshLayout.setRefreshing(false);
        if (flag) {
            // Page 1 replaces the rows and later pages append them. isEnd true keeps load-more
            // active, and false stops it.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            if (isEnd) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // On failure the page is rolled back so the next load-more requests it again: a failed
            // page 2 returns to 1.
            currentPage = currentPage - 1;
            listAdapter.loadMoreFail();
        }
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView textView = (TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无打赏记录");
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     */
    private void getRecord(int type, int currentPage) {
        String who;
        if (type == 0) {
            who = "other";
        } else {
            who = "own";
        }
        // Only page-1 requests, meaning the first load and refreshes, fetch the total again;
        // load-more pages fetch only records.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
            mPresenter.getRewardTotal();
        }
        mPresenter.getRecord(who, currentPage);
    }

    @Override
    protected int injectTarget() {
        return 0;
    }
}
