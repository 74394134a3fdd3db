/*
 * Shows a paged two-column grid of classes with "全部"/"热门" tabs, a sort-and-search filter,
 * pull-to-refresh and load-more. Every change of tab, filter, refresh or login resets currentPage
 * to 1 and calls getData, which sends sortType, hotType, searchStr and the page to
 * ClassroomPresenter. The presenter answers through setClassroom, which fills the list and rolls
 * the page back on failure, and through classroomAdded after a join request. Row taps open the
 * class detail, child-view taps ask to join, and EventBus events patch a row or reload the list.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.adapter.ClassroomAdapter;
import com.talrivel.saas.community.contract.ClassroomContract;
import com.talrivel.saas.community.dialog.AddClassroomDialog;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.JoinRefreshEvent;
import com.talrivel.saas.community.presenter.ClassroomPresenter;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门班级
 */
public class ClassroomFragment extends BaseFragment<ClassroomPresenter, ClassroomEntity>
        implements ClassroomContract.View {

    /**
     * Assigned by ClassroomFragment_ViewBinding, so it is package-visible and null until binding
     * runs; initView takes the refresh layout and the list from it.
     */
    CommunityFilterDropMenu filterDropMenu;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ClassroomAdapter listAdapter;

    /**
     * One-based page sent with each request: load-more increments it before asking, every other
     * reload resets it to 1, and a failed response returns it to loadedPage.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    /**
     * Query state sent with every request; hotType starts as the key of the initially selected
     * "全部" tab, and sortType and searchStr are replaced together by the drop menu's filter result.
     */
    private String sortType = "desc";
    private String hotType = "";
    private String searchStr = "";

    @Override
    public ClassroomPresenter getPresenter() {
        return new ClassroomPresenter();
    }

    @Override
    protected int injectTarget() {
        return R.id.classroom_list_menu;
    }

    @Override
    protected void initView() {
        refreshLayout = filterDropMenu.getRefreshLayout();
        listView = filterDropMenu.getListView();

        refreshLayout.setColorSchemeResources(R.color.main_color);
        // Change animations are turned off so the notifyItemChanged calls after a join redraw the
        // cell without the default cross-fade.
        if (listView.getItemAnimator() != null) {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Padding stays inside the scrolling area, so the grid scrolls under it instead of being
        // clipped at it.
        listView.setClipToPadding(false);
        int dp5 = getResources().getDimensionPixelSize(R.dimen.dp5);
        int dp20 = getResources().getDimensionPixelSize(R.dimen.dp20);
        listView.setPadding(dp5, dp5, dp20, dp20);

        List<CommunityFilterDropMenu.TypeData> typeData = new ArrayList<>();
        typeData.add(new CommunityFilterDropMenu.TypeData("全部", "", true));
        typeData.add(new CommunityFilterDropMenu.TypeData("热门", "hot", false));
        filterDropMenu.setTabData(typeData);

        listView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        listAdapter = new ClassroomAdapter();
        listView.setAdapter(listAdapter);

        // The page is advanced before the request, so getData asks for the next page and
        // setClassroom appends, because currentPage is no longer 1.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);

        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        listAdapter.setOnItemClickListener((adapter, view, pos) -> {
            ClassroomEntity.EntityBean.ListBean dataBean = (ClassroomEntity.EntityBean.ListBean) adapter.getItem(pos);
            if (dataBean == null) return;
            // Falls back to an empty picture URL when the item has no image map.
            String picUrl = "";
            if (dataBean.getImageMap() != null) {
                picUrl = dataBean.getImageMap().getMobileUrlMap().getSmall();
            }
            ClassroomDetailActivity.start(requireActivity(), dataBean.getId(), pos, dataBean.getName(), picUrl);
        });

        listAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            ClassroomEntity.EntityBean.ListBean dataBean = (ClassroomEntity.EntityBean.ListBean) adapter.getItem(pos);
            if (dataBean == null) return;
            // A positive stored user id counts as logged in; otherwise no join request is sent and
            // the login screen opens instead.
            if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > 0) {
                // An item without course data sends an empty course type key, which later falls
                // through to the general course detail in classroomAdded.
                String courseTypeKey = "";
                if(dataBean.getCourse()!=null){
                    courseTypeKey = dataBean.getCourse().getCourseTypeKey();
                }
                mPresenter.addClassroom(dataBean.getId(),dataBean.isFree(),dataBean.getCourseId(),courseTypeKey, pos);
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        // Tab and filter changes restart paging at 1, so the result replaces the list instead of
        // being appended.
        filterDropMenu.setOnFilterListener(new CommunityFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeSwitch(String typeKey) {
                hotType = typeKey;
                currentPage = 1;
                getData();
            }

            @Override
            public void onFilterResult(String sortKey, String searchStr) {
                sortType = sortKey;
                ClassroomFragment.this.searchStr = searchStr;
                currentPage = 1;
                getData();
            }
        });
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle arguments) {
        RecordStudyTools.getInstance().savePageCount("5");
        // The view is attached before the first request because the presenter reports back through
        // setClassroom.
        mPresenter.attachView((ClassroomContract.View) this,requireActivity());
        currentPage = 1;
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classroom;
    }

    @Override
    public void setClassroom(boolean isSort, String msg, List<ClassroomEntity.EntityBean.ListBean> dataBeans, boolean hasNextPage, boolean canLogin) {
        // The spinner stops for every outcome. When isSort is true, page 1 replaces the data and
        // later pages append, and hasNextPage chooses between re-arming load-more and showing the
        // end footer.
        refreshLayout.setRefreshing(false);
        if (isSort) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(dataBeans);
            } else {
                listAdapter.addData(dataBeans);
            }
            if (hasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // On failure the page returns to the last one shown so the next load-more retries the
            // page after it: a failed page 3 leaves currentPage at 2, and the next scroll asks for
            // 3 again; a failed refresh with pages 1-2 shown also leaves it at 2.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
            // When canLogin is true the host's logout dialog is shown; the cast requires this
            // fragment to sit in MainActivity.
            if (canLogin) {
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }

        // The empty view and its text are set after every response, so they show whenever the
        // adapter data ends up empty.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView textView = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无热门班级");
    }

    @Override
    public void classroomAdded(boolean isSuccess, String msg, boolean isExist, int pos, int classId, boolean isFree, int courseId, String courseKey) {
        // When isExist is true, the row at pos is marked joined in place. Otherwise a dialog that
        // is told whether the class is free is shown, and its confirm button opens a course page
        // for the class.
        if (isSuccess) {
            if (isExist) {
                listAdapter.getData().get(pos).setJoin(true);
                listAdapter.notifyItemChanged(pos);
            } else {
                AddClassroomDialog dialog = new AddClassroomDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("FREE", isFree);
                dialog.setArguments(bundle);
                dialog.setOnConfirmListener(() -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(Constant.COURSEID, courseId);
                    bundle1.putString(Constant.CLASS_ID_KEY, String.valueOf(classId));
                    bundle1.putString(Constant.COURSE_TYPE_KEY, courseKey);
                    // The course type picks the screen: "LIVE" and "SMALL" have their own
                    // activities, and any other key, including an empty one, opens the general
                    // course detail. For example, courseKey "SMALL" opens
                    // ClassroomLiveDetailV2Activity with the course id, the class id as a string
                    // and the key.
                    if ("LIVE".equals(courseKey)) {
                        startActivity(LiveDetailNewV2Act.class, bundle1);
                    } else if ("SMALL".equals(courseKey)) {
                        startActivity(ClassroomLiveDetailV2Activity.class, bundle1);
                    } else {
                        startActivity(CourseDetailV2Activity.class, bundle1);
                    }
                });
                dialog.show(getFragmentManager(), "AddClassroom");
            }
        } else {
            // On failure only the message is shown, and the list is left untouched.
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        // Only a first-page load shows the pull-to-refresh spinner; later pages rely on the
        // adapter's load-more footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getClassroom(sortType, hotType, searchStr, currentPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinRefreshEvent(JoinRefreshEvent event) {
        // The event's position is used directly as an index into the adapter data, so it must name
        // an existing row, or get throws.
        listAdapter.getData().get(event.getPosition()).setJoin(true);
        listAdapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        // After a login the whole list is reloaded from page 1.
        currentPage = 1;
        getData();
    }
}
