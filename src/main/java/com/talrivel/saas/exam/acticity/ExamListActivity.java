/*
 * Base of the exam tab's plain list screens (ExamMyHistoryActivity, ExamPlanActivity,
 * ExamPracticeActivity) on activity_exam_list: title, back, pull-to-refresh (runs initData) and the
 * list, plus the paged answer of the lists that load more (showPage). T is the row type.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.List;

abstract class ExamListActivity<P extends BasePresenter, E, T> extends BaseActivity<P, E> {
    SwipeRefreshLayout refreshLayout;
    int currentPage = 1;
    // Last page whose reply was applied to the list; a failed request returns currentPage to it.
    private int loadedPage = 1;
    private BaseQuickAdapter<T, ?> listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_list_refresh);
    }

    /** Sets the title and the list; loadMore (null for none) asks for the next page. */
    void initList(String title, BaseQuickAdapter<T, ?> adapter, BaseQuickAdapter.RequestLoadMoreListener loadMore) {
        listAdapter = adapter;
        ((TextView) findViewById(R.id.exam_list_title)).setText(title);
        findViewById(R.id.exam_list_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.exam_list_refresh);
        refreshLayout.setOnRefreshListener(this::initData);
        RecyclerView listView = findViewById(R.id.exam_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        if (loadMore != null) adapter.setOnLoadMoreListener(loadMore, listView);
    }

    /** Shows page currentPage (rolled back on failure); empty is the text of an empty list. */
    void showPage(boolean success, String msg, List<T> list, boolean hasNextPage, String empty) {
        refreshLayout.setRefreshing(false);
        if (!success) {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
            showShortToast(msg);
            return;
        }
        loadedPage = currentPage;
        RefreshUtil.fillPage(listAdapter, currentPage, list, hasNextPage);
        if (listAdapter.getData().isEmpty()) {
            showEmptyView(empty);
        }
    }
}
