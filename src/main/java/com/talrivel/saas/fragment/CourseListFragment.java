/*
 * Shows a paged, filterable list of courses and opens a course's detail screen when one is tapped.
 * The arguments written by create set the starting subject and whether the title bar shows.
 * initView wires the search box, pull-to-refresh, load-more and the drop-down filter menu; each of
 * these updates the shared filter fields and currentPage, then calls getCourseList. The presenter
 * answers through setCourseList and setSubjectData: a page-1 reply replaces the adapter data and
 * later pages append. initData's first request uses refreshLayout and mPresenter, so initView must
 * already have run.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.presenter.CourseListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.KeyBoardUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

import java.util.List;
import java.util.Map;

public class CourseListFragment extends BaseFragment<CourseListPresenter, CourseListEntity> implements CourseListContract.View {

    @BindView(R.id.course_list_title)
    LinearLayout title;
    @BindView(R.id.course_list_filter_menu)
    CourseListFilterDropMenu filterMenu;
    @BindView(R.id.course_list_search)
    EditText searchCourse;

    /**
     * Set on the first successful page-1 reply, so the year filter and the buy-count display are
     * configured from the server flags only once.
     */
    private boolean loaded;
    private RecyclerView listView;
    private CourseListAdapter listAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One-based page number sent with every request. Each new query resets it to 1, and load-more
     * raises it by one.
     */
    private int currentPage = 1;
    /**
     * Last page that was loaded and shown, or 0 while nothing has been shown yet.
     */
    private int shownPage = 0;
    /**
     * True while a request for a page after page 1 is awaiting its reply. A page-1 request made
     * meanwhile waits in reloadPending until that reply arrives, and the reply is then dropped.
     */
    private boolean loadingMore;
    private boolean reloadPending;
    /**
     * Filter values passed to the presenter. An empty string is what the fragment holds when
     * nothing has been chosen.
     */
    private String subjectId = "";
    private String sortType = "";
    private String courseType = "";
    private String courseYear = "";
    private String courseName = "";

    /**
     * Packs the subject id and the title-bar visibility into the arguments bundle that initData
     * reads back.
     */
    public static CourseListFragment create(int subjectId, boolean visible) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putInt("SUBJECT_ID", subjectId);
        args.putBoolean("SHOW_TITLE", visible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CourseListPresenter getPresenter() {
        return new CourseListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int subjectId = 0;
        boolean visible = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            subjectId = arguments.getInt("SUBJECT_ID", 0);
            visible = arguments.getBoolean("SHOW_TITLE", false);
        }
        if (visible) title.setVisibility(View.VISIBLE);
        else title.setVisibility(View.GONE);
        // Zero or negative ids become an empty string. So create(0, ...) sends an empty subject,
        // while create(12, ...) sends "12".
        this.subjectId = subjectId > 0 ? String.valueOf(subjectId) : "";
        // Loads the first page of courses, then requests the subject lists that fill the filter
        // menu.
        getCourseList();
        mPresenter.getSubjectData();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());

        // A search starts only on the keyboard's search action and always restarts from page 1.
        // The keyboard closes for any editor action, and returning false leaves further handling
        // to the default behaviour.
        searchCourse.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                courseName = searchCourse.getText().toString().trim();
                currentPage = 1;
                getCourseList();
            }
            KeyBoardUtils.closeSoftInputKeyboard(requireActivity());
            return false;
        });

        // The list and its refresh layout live inside the filter menu, so they are taken from it
        // rather than bound by id here.
        listView = filterMenu.getListView();
        refreshLayout = filterMenu.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.main_color);

        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CourseListAdapter();
        listView.setAdapter(listAdapter);

        // Pull-to-refresh clears the search text but keeps the subject, sort and filter choices.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            searchCourse.setText("");
            courseName = "";
            getCourseList();
        });
        // Load-more raises the page before requesting it; setCourseList lowers the page again if
        // that request fails. None goes out while a page 1 is loading, or that page would be added.
        listAdapter.setOnLoadMoreListener(() -> {
            if (refreshLayout.isRefreshing()) return;
            currentPage++;
            loadingMore = currentPage > 1;
            getCourseList();
        }, listView);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListEntity.EntityBean.ListBean item = ((CourseListAdapter) adapter).getItem(position);
            if (item == null) return;

            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            startActivity(CourseDetailV2Activity.class, bundle);
        });

        filterMenu.setOnFilterListener(new CourseListFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeResult(String typeId) {
                // A new subject, sort or filter choice always restarts at page 1, so the reply
                // replaces the list instead of appending to it.
                subjectId = typeId;
                currentPage = 1;
                getCourseList();
            }

            @Override
            public void onSortResult(String s) {
                sortType = s;
                currentPage = 1;
                getCourseList();
            }

            @Override
            public void onFilterResult(String type, String price, String learn) {
                // Only price and learn are kept: price goes into courseType and learn into
                // courseYear.
                courseType = price;
                courseYear = learn;
                currentPage = 1;
                getCourseList();
            }
        });

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setSubjectData(boolean isSuccess, String message, Map<String, List<SubjectTypeEntity.EntityBean>> list) {
        if (isSuccess) filterMenu.setData(list, false);
    }

    @Override
    public void setCourseList(boolean isSuccess, String message, List<CourseListEntity.EntityBean.ListBean> courseList, boolean hasMore, boolean family, boolean buy) {
        if (loadingMore) {
            loadingMore = false;
            if (reloadPending) {
                reloadPending = false;
                getCourseList();
                return;
            }
        }
        // The refresh spinner is stopped on every reply, success or failure.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            // Page 1 replaces the list and any other page appends. For example, after pages 1 and
            // 2, a reply for page 3 is added at the end.
            if (currentPage == 1) {
                listAdapter.setNewData(courseList);
                if (!loaded) {
                    loaded = true;
                    // The server flags apply only once: a true buy hides the year filter, and
                    // family decides whether buy counts are shown.
                    filterMenu.setShowYear(!buy);
                    listAdapter.showBuyNum(family);
                }
            } else listAdapter.addData(courseList);
            shownPage = currentPage;
            if (hasMore) listAdapter.loadMoreComplete();
            else listAdapter.loadMoreEnd();
        } else {
            // Undoing the increment makes the next load-more ask for the same page again. If page
            // 3 fails, currentPage returns to 2 and the next scroll retries page 3. A failed page 1
            // returns to the last page shown.
            currentPage = shownPage;
            listAdapter.loadMoreFail();
        }
        // The empty view and its text are set again on every reply, so an empty result shows the
        // placeholder.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无数据");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    public void getCourseList() {
        // Only a first-page load shows the refresh spinner; later pages rely on the adapter's
        // load-more footer.
        if (currentPage == 1) refreshLayout.setRefreshing(true);
        if (currentPage == 1 && loadingMore) {
            reloadPending = true;
            return;
        }
        mPresenter.getCourseList(sortType, courseName, subjectId, courseYear, courseType, currentPage);
    }

    /**
     * Returns false after closing an open filter menu, so the menu consumes the back press. True
     * means the caller may go back.
     */
    public boolean canBack() {
        if (filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return false;
        } else return true;
    }

}
