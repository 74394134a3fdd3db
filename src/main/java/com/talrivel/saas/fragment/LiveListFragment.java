/*
 * Shows a paged list of live courses inside a filter drop-down menu widget, and uses that widget's
 * own refresh layout and RecyclerView. Filter choices, pull-to-refresh and the adapter's load-more
 * hook all change the shared currentPage, subjectId and sortType, then call getCourseList, which
 * asks the presenter for that page. The presenter answers through setLiveList, which replaces or
 * appends rows and rolls the page back on failure. initData first requests subject categories for
 * the menu, which arrive in setSubjectData, and then the first page. canBack lets the host close
 * an open menu before leaving.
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
import com.talrivel.saas.adapter.LiveListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.LiveListContract;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.presenter.LiveListPresenter;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import java.util.List;
import java.util.Map;

public class LiveListFragment extends BaseFragment<LiveListPresenter, LiveCourseListEntity> implements LiveListContract.View {

    /**
     * Filled in by LiveListFragment_ViewBinding, so these two fields stay package-private and are
     * null until binding runs.
     */
    LinearLayout title;
    CourseListFilterDropMenu filterMenu;
    private RecyclerView listView;
    private LiveListAdapter listAdapter;
    /**
     * One-based number of the last requested page; every path that starts a fresh list sets it
     * back to 1 before calling getCourseList.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by the first successful page-1 response, so the year option and buy-count display are
     * applied only once per fragment instance.
     */
    private boolean loaded = false;
    /**
     * Current filter values sent with every list request; they start empty and are replaced by the
     * filter menu callbacks.
     */
    private String subjectId = "";
    private String sortType = "";

    /**
     * Factory that stores the title flag in the arguments, where initView reads it back.
     */
    public static LiveListFragment create(boolean showTitle) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_TITLE", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public LiveListPresenter getPresenter() {
        return new LiveListPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());
        Bundle args = getArguments();
        boolean showTitle = false;
        // A fragment built without arguments, or without the key, gets no title bar.
        if (args != null) showTitle = args.getBoolean("SHOW_TITLE", false);
        if (showTitle) {
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.GONE);
        }
        // The refresh layout and list belong to the filter menu widget rather than this fragment's
        // layout, so they can only be fetched once filterMenu is bound.
        this.refreshLayout = this.filterMenu.getRefreshLayout();
        this.listView = this.filterMenu.getListView();
        this.refreshLayout.setColorSchemeResources(R.color.main_color);
        this.refreshLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.col_EDF0F3));
        this.listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        this.listAdapter = new LiveListAdapter();
        this.listView.setAdapter(listAdapter);

        this.filterMenu.setOnFilterListener(new CourseListFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String id) {
                // A new subject or sort choice makes loaded pages stale, so the page resets to 1
                // and setLiveList replaces the rows instead of appending.
                subjectId = id;
                currentPage = 1;
                getCourseList();//加载中显示
            }

            @Override
            public void onSortResult(String type) {
                sortType = type;
                currentPage = 1;
                getCourseList();//加载中显示
            }

            @Override
            public void onFilterResult(String typeId, String sortType, String filterId) {

            }
        });

        this.refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getCourseList();
        });

        // Load-more moves to the next page before fetching; if that request fails, setLiveList
        // returns the number to the last page shown so the same page is asked for again. None
        // goes out while a page 1 is loading, or that page would be added.
        this.listAdapter.setOnLoadMoreListener(() -> {
            if (refreshLayout.isRefreshing()) return;
            currentPage++;
            getCourseList();
        }, this.listView);

        this.listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's id goes to the live detail screen under the key courseId; a null item is
            // ignored.
            LiveCourseListEntity.EntityBean.ListBean entityBean = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (entityBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", entityBean.getId());
            startActivity(LiveDetailNewV2Act.class, bundle);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getSubjectData();
        getCourseList();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setSubjectData(boolean success, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> data) {
        if (success) {
            this.filterMenu.setData(data, true);
        }
    }

    @Override
    public void setLiveList(boolean success, String msg, List<LiveCourseListEntity.EntityBean.ListBean> list, boolean hasMore, boolean hasBuy, boolean hasDate) {
        // The spinner is stopped on every response, success or failure, because getCourseList
        // turns it on for page-1 requests.
        refreshLayout.setRefreshing(false);//加载中隐藏
        if (success) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                this.listAdapter.setNewData(list);
                if (!loaded) {
                    loaded = true;
                    // The year option is shown only when the first successful page-1 response
                    // reports hasDate as false.
                    this.filterMenu.setShowYear(!hasDate);
                    this.listAdapter.showBuyNum(hasBuy);
                }
            } else {
                this.listAdapter.addData(list);
            }
            // hasMore keeps the load-more footer active; otherwise the adapter marks the end and
            // stops asking for pages.
            if (hasMore) {
                this.listAdapter.loadMoreComplete();
            } else {
                this.listAdapter.loadMoreEnd();
            }
        } else {
            // Returns to the last page shown: a failed request for page 3 leaves currentPage at 2,
            // so the next load-more asks for page 3 again, and a failed refresh keeps the pages
            // already shown.
            currentPage = loadedPage;
            this.listAdapter.loadMoreFail();
        }
        // The empty view is set again on each response and its text rewritten, so an empty list
        // always shows the no-data message.
        this.listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) this.listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无数据");
    }


    private void getCourseList() {
        // Only first-page loads show the pull-to-refresh spinner; later pages rely on the
        // adapter's load-more footer.
        if (currentPage == 1) refreshLayout.setRefreshing(true);
        mPresenter.getLiveList(subjectId, sortType, currentPage);
    }

    /**
     * Returns false after closing an open filter menu, meaning the back press has been used up;
     * true means no menu was open and the caller may go back.
     */
    public boolean canBack() {
        if (this.filterMenu.isVisibility()) {
            this.filterMenu.closeMenu();
            return false;
        } else {
            return true;
        }
    }
}
