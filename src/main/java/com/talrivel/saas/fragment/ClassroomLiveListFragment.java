/*
 * Shows a paged list of live classroom courses that can be narrowed by subject and sort order from
 * a drop-down filter menu, and opens a course's detail screen on tap. Pull to refresh, scrolling
 * to the end and filter choices set currentPage, subjectId and sortType, then call getLiveList,
 * which asks the presenter. The presenter answers through setLiveList and setSubjectData. initView
 * must run after the views are bound and before initData, because it takes the list and refresh
 * views, which the callbacks use, out of the filter menu.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.ClassroomLiveListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.ClassroomLiveListContract;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.presenter.ClassroomLiveListPresenter;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import java.util.List;
import java.util.Map;

public class ClassroomLiveListFragment extends BaseFragment<ClassroomLiveListPresenter, LiveCourseListEntity> implements ClassroomLiveListContract.View {

    /**
     * Package-private rather than private so the binding class in this package can assign these
     * two views.
     */
    LinearLayout title;
    CourseListFilterDropMenu listFilterMenu;

    private RecyclerView listview;
    private SwipeRefreshLayout refreshLayout;
    private ClassroomLiveListAdapter listAdapter;
    /**
     * Filter values sent with every request; they stay empty until the user picks a type or a sort
     * in the menu.
     */
    private String subjectId = "";
    private String sortType = "";
    /**
     * One-based page of the latest request; page 1 means the reply replaces the list rather than
     * appending to it.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;

    /**
     * Stores the flag in the arguments bundle under SHOW_TITLE so it survives fragment
     * re-creation; initView reads it back.
     */
    public static ClassroomLiveListFragment create(boolean showTitle) {
        ClassroomLiveListFragment fragment = new ClassroomLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_TITLE", showTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classroom_live_list;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public ClassroomLiveListPresenter getPresenter() {
        return new ClassroomLiveListPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());
        Bundle bundle = getArguments();
        // Missing arguments count as false, so a fragment built without create hides the title.
        boolean showTitle = bundle != null && bundle.getBoolean("SHOW_TITLE", false);
        if (showTitle) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // The list and refresh views belong to the filter menu widget, so they are taken from it
        // rather than bound directly.
        listview = listFilterMenu.getListView();
        refreshLayout = listFilterMenu.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.col_EDF0F3));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new ClassroomLiveListAdapter();
        listview.setAdapter(listAdapter);
        // The page is advanced before the request; setLiveList steps it back to the last loaded
        // page on failure, so the next scroll retries the same page. None goes out while a page 1
        // is loading.
        listAdapter.setOnLoadMoreListener(() -> {
            if (refreshLayout.isRefreshing()) return;
            currentPage++;
            getLiveList();
        }, listview);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getLiveList();
        });
        // A new subject or sort restarts at page 1, so setLiveList replaces the results of the old
        // filter instead of appending to them.
        listFilterMenu.setOnFilterListener(new CourseListFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String type) {
                subjectId = type;
                currentPage = 1;
                getLiveList();
            }

            @Override
            public void onSortResult(String sort) {
                sortType = sort;
                currentPage = 1;
                getLiveList();
            }

            @Override
            public void onFilterResult(String posture, String price, String period) {
            }
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is ignored, so the tap opens nothing.
            LiveCourseListEntity.EntityBean.ListBean listBean = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (listBean == null) {
                return;
            }
            int courseId = listBean.getId();
            Bundle mBundle = new Bundle();
            // The detail screen receives the course id under the key courseId.
            mBundle.putInt("courseId", courseId);
            startActivity(ClassroomLiveDetailV2Activity.class, mBundle);

        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // Subjects for the filter menu and the first page of courses are requested together; their
        // replies come back through separate callbacks.
        mPresenter.getSubjectData();
        getLiveList();
    }

    @Override
    public void setSubjectData(boolean result, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> mapResult) {
        // On failure the menu keeps whatever data it already had, and msg is not shown.
        if (result) {
            listFilterMenu.setData(mapResult, true);
        }
    }

    @Override
    public void setLiveList(boolean result, String msg, List<LiveCourseListEntity.EntityBean.ListBean> listBeans, boolean hasMore) {
        // Stops the refresh spinner for every outcome, including a failed load-more.
        refreshLayout.setRefreshing(false);
        if (result) {
            loadedPage = currentPage;
            // Page 1 (first load, refresh or filter change) replaces the adapter data; later pages
            // append. hasMore then decides whether the footer allows another load or shows the
            // end.
            if (currentPage == 1) {
                listAdapter.setNewData(listBeans);
            } else {
                listAdapter.addData(listBeans);
            }
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Returns to the last page shown. For example, if page 3 fails, currentPage returns
            // to 2 and the next scroll asks for page 3 again; a failed refresh keeps the pages
            // already shown.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // The empty layout and its no-data text are set after every reply, so an empty result
        // shows them.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView emptyTv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无数据");
    }

    private void getLiveList() {
        // The pull spinner appears only for page-1 loads; load-more uses the adapter footer
        // instead.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getLiveList(subjectId, sortType, currentPage);
    }


    /**
     * Returns false when the back press was used to close the open filter menu, and true when the
     * caller may handle back as usual.
     */
    public boolean canBack() {
        if (listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
            return false;
        }
        return true;
    }

    @Override
    protected void doRetry() {

    }
}
