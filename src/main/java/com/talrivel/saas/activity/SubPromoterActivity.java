/*
 * Lists a promoter's sub-promoters page by page. initData reads the promoter id from the launching
 * intent and requests page currentPage. Swipe refresh resets the page to 1 and the adapter's
 * load-more listener advances it, both through getData. setSubPromoter receives each answer: it
 * replaces or appends rows, updates the load-more state and the count title, and returns the page
 * to the last one shown on failure.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SubPromoterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubPromoterContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SubPromoterEntity;
import com.talrivel.saas.presenter.SubPromoterPresenter;

import java.text.MessageFormat;
import java.util.List;

public class SubPromoterActivity extends BaseActivity<SubPromoterPresenter, BaseBean<SubPromoterEntity>> implements SubPromoterContract.View {

    RecyclerView listview;
    SwipeRefreshLayout refreshLayout;
    private SubPromoterAdapter mSubPromoterAdapter;
    private int currentPage = 1;
    // Last page whose reply was applied to the list; a failed request returns currentPage to it.
    private int loadedPage = 1;
    private int promoterId;
    TextView subPromoterCount;

    /**
     * The id travels under PROMOTER_ID. initData reads it with a default of 0, so a launch that
     * bypasses this method requests promoter 0.
     */
    public static void start(Context context, int promoterId) {
        Intent intent = new Intent(context, SubPromoterActivity.class);
        intent.putExtra("PROMOTER_ID", promoterId);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_promoter_layout;
    }

    @Override
    public SubPromoterPresenter getPresenter() {
        return new SubPromoterPresenter();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(this));
        mSubPromoterAdapter = new SubPromoterAdapter();
        listview.setAdapter(mSubPromoterAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        mSubPromoterAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request. A failed answer undoes this, so the next attempt
            // asks for the same page again.
            currentPage++;
            getData();
        }, listview);
    }

    @Override
    protected void initData() {
        promoterId = getIntent().getIntExtra("PROMOTER_ID", 0);
        getData();
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void setSubPromoter(boolean status, String message, int total, List<SubPromoterEntity.ListBean> datas, boolean hasMore) {
        refreshLayout.setRefreshing(false);
        // hasMore decides whether the adapter offers another load or shows the end. For example, a
        // first page with hasMore false replaces the rows and stops further loads.
        if (status) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                mSubPromoterAdapter.setNewData(datas);
            } else {
                mSubPromoterAdapter.addData(datas);
            }
            if (hasMore) {
                mSubPromoterAdapter.loadMoreComplete();
            } else {
                mSubPromoterAdapter.loadMoreEnd();
            }
        } else {
            currentPage = loadedPage;
            mSubPromoterAdapter.loadMoreFail();
        }
        // The title takes total even when status is false.
        subPromoterCount.setText(MessageFormat.format("下级推广员（{0}）", total));
        // The empty view is installed again on every answer, with its text set to the no-data
        // message.
        mSubPromoterAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        ((TextView) mSubPromoterAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无数据");
    }

    private void getData() {
        // Only page 1 shows the swipe spinner. Later pages rely on the adapter's load-more footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getSubPromoter(promoterId, currentPage);
    }
}
