/*
 * Lists classroom entries as a two-column grid that can be refreshed by pulling and that loads
 * more pages while scrolling. initView wires the adapter and listeners, and initData loads the
 * first page. getData sends currentPage to the presenter, which answers through setMyClassroom.
 * currentPage is the shared state: a refresh resets it to 1, a load-more raises it by one, and a
 * failed response returns it to the last page shown.
 */
package com.talrivel.saas.community.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.adapter.MyClassroomAdapter;
import com.talrivel.saas.community.contract.MyClassroomContract;
import com.talrivel.saas.community.entity.MyClassroomEntity;
import com.talrivel.saas.community.presenter.MyClassroomPresenter;
import com.talrivel.saas.util.DensityUtil;

import java.util.List;

/**
 * des 我的课堂
 */
public class MyClassroomFragment extends BaseFragment<MyClassroomPresenter, MyClassroomEntity> implements MyClassroomContract.View {

    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;
    /**
     * Page number of the last request sent. A value of 1 means the next successful response
     * replaces the list, and higher values append to it.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    private MyClassroomAdapter listAdapter;

    @Override
    public MyClassroomPresenter getPresenter() {
        return new MyClassroomPresenter();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        // Attaches the presenter before any listener is registered, so results from getMyClassroom
        // can reach setMyClassroom.
        mPresenter.attachView(this,requireActivity());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listAdapter = new MyClassroomAdapter();
        listview.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        listview.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyClassroomEntity.EntityBean.ListBean bean = (MyClassroomEntity.EntityBean.ListBean) adapter.getItem(position);
            if (null == bean) return;
            // An item without imageMap passes an empty cover string instead of failing on the
            // null.
            String cover = bean.getImageMap() != null ? bean.getImageMap().getMobileUrlMap().getSmall() : "";
            ClassroomDetailActivity.start(requireActivity(), bean.getId(), 0, bean.getName(), cover);
        });
        listAdapter.setOnLoadMoreListener(() -> {
            // Example: after page 1 loads, scrolling to the end requests page 2. If that request
            // fails, setMyClassroom returns the counter to 1, so the next scroll asks for page
            // 2 again.
            currentPage++;
            getData();
        }, listview);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_classroom;
    }

    @Override
    public void setMyClassroom(boolean success, String messge, List<MyClassroomEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        refreshLayout.setRefreshing(false);
        if (success) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            if (hasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Returns to the last page shown so the next load-more asks for the page after it.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty view is installed, padded and relabelled on every response, whether it
        // succeeded or failed.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        listAdapter.getEmptyView().setPadding(DensityUtil.dip2px(requireActivity(), 20f), 0, 0, 0);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无我的班级");
    }

    private void getData() {
        // Only first-page loads turn on the refresh spinner. setMyClassroom always turns it off.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getMyClassroom(currentPage);
    }

}
