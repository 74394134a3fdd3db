/*
 * Shows a learner's study dashboard: a header with name, avatar, rank, study time and summary
 * cards, and below it a paged, sortable, filterable list of the learner's courses. Data comes from
 * StudyCenterPresenter, which calls back into setBasicData, setCourseList and
 * setSubCourseStudyDetail. The fragment keeps the filter fields, the sort order and currentPage,
 * and every getCourseList request sends them. Pull-to-refresh, sorting and filtering reset
 * currentPage to 1 so the response replaces the list, while load-more raises it so the response is
 * appended. Tapping a course opens its detail screen for a result, and an OK result schedules a
 * full delayed refresh.
 */
package com.talrivel.saas.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.StudyCenterActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.adapter.StudyCenterCourseAdapter;
import com.talrivel.saas.adapter.StudyCenterDetailAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.StudyCenterContract;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.entity.SubCourseStudyDetailEntity;
import com.talrivel.saas.presenter.StudyCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.widget.DataRuleDialog;
import com.talrivel.saas.widget.StudyCenterFilterDialog;

import java.util.List;

/**
 * The presenter is created by getPresenter and reached through mPresenter from the base class; the
 * view fields below are filled by StudyCenterFragment_ViewBinding.
 */
public class StudyCenterFragment extends BaseFragment<StudyCenterPresenter, StudyCenterEntity> implements StudyCenterContract.View {

    /**
     * Package-private so StudyCenterFragment_ViewBinding can assign these views and set them back
     * to null in unbind.
     */
    RecyclerView detailListView;

    RecyclerView courseListView;

    SwipeRefreshLayout refreshLayout;

    SimpleDraweeView avatar;

    ImageView service;

    ImageView liveTag;

    FrameLayout liveListContent;

    ImageView back;

    ImageView rankImage;

    ImageView sortImage;

    TextView openRank;

    TextView rankTv;

    TextView userName;

    TextView hour;

    TextView min;

    TextView sec;

    AppBarLayout appbar;

    private boolean showBack;
    private String serviceUrl;
    private String serviceType;
    private StudyCenterDetailAdapter detailAdapter;
    private StudyCenterCourseAdapter courseAdapter;

    /**
     * Matches the literal 2 that openCoursePage passes to startActivityForResult; onActivityResult
     * refreshes only for this code.
     */
    private final int REQUEST_CODE = 2;
    /**
     * True while the list is sorted descending; it is flipped together with orderType and the sort
     * icon in onViewClicked.
     */
    private boolean invert = true;
    /**
     * Filter value passed into StudyCenterFilterDialog's arguments and replaced by its confirm
     * listener.
     */
    private String key = "-1";
    /**
     * Current filter and sort sent with every course-list request; expire is kept as a string and
     * parsed to a boolean only when the dialog arguments are built.
     */
    private String courseName = "", expire = "true", subjectId = "", orderType = "desc";
    /**
     * 1-based page of the course list; at 1 the next response replaces the adapter data, and at
     * any higher value it is appended.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    /**
     * Created with the current thread's looper, and used only to delay the refresh that follows a
     * course screen's result.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Kept as one instance so onDestroyView can remove exactly the callback that onActivityResult
     * posted.
     */
    private final Runnable refreshRunnable = () -> refresh();

    @Override
    public StudyCenterPresenter getPresenter() {
        return new StudyCenterPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_center;
    }

    @Override
    protected int injectTarget() {
        return R.id.study_center_content;
    }

    /**
     * Attaches the presenter, reads the optional showBack argument, then wires both lists and
     * every list callback; the first data requests come from initData.
     */
    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null)
            showBack = getArguments().getBoolean("showBack", false);
        if (showBack) back.setVisibility(View.VISIBLE);
        // Turns off change animations so notifyItemChanged, used when a row expands or collapses,
        // redraws the row in place without a cross-fade.
        if (courseListView.getItemAnimator() != null) {
            ((DefaultItemAnimator) courseListView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        refreshLayout.setColorSchemeResources(R.color.main_color);

        // The summary cards scroll horizontally; the course list is vertical.
        detailListView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        courseListView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        detailAdapter = new StudyCenterDetailAdapter();
        courseAdapter = new StudyCenterCourseAdapter();

        detailListView.setAdapter(detailAdapter);
        courseListView.setAdapter(courseAdapter);

        // Pull-to-refresh reloads both the header data and page 1 of the courses.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getBasicData();
            getCourseList();
        });
        // The adapter calls this as the list nears its end; setCourseList returns currentPage to
        // the last loaded page if the page fails.
        courseAdapter.setOnLoadMoreListener(() -> {
            currentPage += 1;
            getCourseList();
        }, courseListView);

        // Rows without a course are ignored; otherwise the detail screen is chosen by the course
        // type key.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudyCenterEntity.EntityBean.ListBean item = (StudyCenterEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) return;
            if (item.getCourse() == null) return;
            openCoursePage(item.getCourse().getId(), item.getCourseTypeKey());
        });

        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StudyCenterEntity.EntityBean.ListBean item = (StudyCenterEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                // Resumes the last catalog entry. The bundle carries the bought course id and the
                // catalog id; LIVE and SMALL go to their own live screens and every other type
                // uses CourseDetailV2Activity.
                case R.id.item_study_continue:
                    if (item.getLastCourseCatalog() == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, item.getLastCourseCatalog().getBuyCourseId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
                    bundle.putInt("catalogId", item.getLastCourseCatalog().getId());

                    switch (item.getCourseTypeKey()) {
                        case "LIVE":
                            startActivity(LiveDetailNewV2Act.class, bundle);
                            break;
                        case "SMALL":
                            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                            break;
                        default:
                            startActivity(CourseDetailV2Activity.class, bundle);
                            break;
                    }
                    break;
                // Opens this course's exam record page in the web activity.
                case R.id.item_study_open_exam:
                    WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_EXAM_RECORD(item.getCourse().getId(), item.getCourseTypeKey()), 0, false);
                    break;
                // Collapsing is local. Expanding asks the presenter for sub-course details, and
                // showDetail is set only once setSubCourseStudyDetail succeeds for the same
                // position.
                case R.id.item_study_show_detail:
                    if (item.isShowDetail()) {
                        item.setShowDetail(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        mPresenter.getSubCourseStudyDetail(item.getCourse().getId(), position);
                    }
                    break;
            }
        });

        // Sub-course rows always open the PACKAGE detail screen, passing both the package course
        // id and the sub-course id.
        courseAdapter.setOnSubDetailClickListener((courseId, subCourseId, catalogId) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putString(Constant.COURSE_TYPE_KEY, "PACKAGE");
            bundle.putInt("catalogId", catalogId);
            bundle.putInt("SUB_COURSE_ID", subCourseId);
            startActivity(CourseDetailV2Activity.class, bundle);
        });
    }

    @Override
    protected void doRetry() {
    }

    /**
     * First load: header data and page 1 of the course list, with currentPage still at its initial
     * 1.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getBasicData();
        getCourseList();
    }

    /**
     * On success it copies the header data into the views and keeps the service link for the
     * service button. On failure only an unActive account gets a response: the host
     * StudyCenterActivity is asked to show its logout dialog.
     */
    @Override
    public void setBasicData(boolean success, String message, String mname, String muserImg, int rank, String serviceUrl, String serviceType, boolean openRank, boolean isLive, boolean liveList, boolean isService, String hours, String mins, String secs, List<StudyCenterEntity.StudyCenterBasicData> list, boolean unActive) {
        if (success) {
            this.serviceUrl = serviceUrl;
            this.serviceType = serviceType;
            userName.setText(mname);
            avatar.setImageURI(muserImg);
            detailAdapter.setNewData(list);
            hour.setText(hours);
            min.setText(mins);
            sec.setText(secs);
            // Ranks above 3 show as text capped at 99+, so 150 shows 99+ and 42 shows 42. Ranks 1
            // to 3 show a medal image, and 0 or below falls back to plain text.
            if (rank > 3) {
                rankImage.setVisibility(View.GONE);
                rankTv.setVisibility(View.VISIBLE);
                if (rank > 99) {
                    rankTv.setText("99+");
                } else {
                    rankTv.setText(String.valueOf(rank));
                }
            } else {
                rankImage.setVisibility(View.VISIBLE);
                rankTv.setVisibility(View.GONE);
                if (rank == 3) {
                    rankImage.setImageResource(R.drawable.rank3);
                } else if (rank == 2) {
                    rankImage.setImageResource(R.drawable.rank2);
                } else if (rank == 1) {
                    rankImage.setImageResource(R.drawable.rank1);
                } else {
                    rankImage.setVisibility(View.GONE);
                    rankTv.setVisibility(View.VISIBLE);
                    rankTv.setText(String.valueOf(rank));
                }
            }

            // Runs after the rank branch, so a disabled ranking hides both rank views and the
            // ranking entry whatever rank was set.
            if (!openRank) {
                rankTv.setVisibility(View.GONE);
                rankImage.setVisibility(View.GONE);
                this.openRank.setVisibility(View.GONE);
            }
            if (isLive) {
                liveTag.setVisibility(View.VISIBLE);
            } else {
                liveTag.setVisibility(View.GONE);
            }
            if (liveList) {
                liveListContent.setVisibility(View.VISIBLE);
            } else {
                liveListContent.setVisibility(View.GONE);
            }
            if (isService) {
                service.setVisibility(View.VISIBLE);
            } else {
                service.setVisibility(View.GONE);
            }
        } else {
            // Casts the host to StudyCenterActivity, so this path needs the fragment to be hosted
            // there.
            if (unActive)
                ((StudyCenterActivity) requireActivity()).showLogoutDialog();
        }
    }

    /**
     * Called for every page response: it stops the pull spinner, replaces or appends data
     * depending on currentPage, then tells the adapter whether more pages exist.
     */
    @Override
    public void setCourseList(boolean success, String message, List<StudyCenterEntity.EntityBean.ListBean> list, boolean hasMore) {
        refreshLayout.setRefreshing(false);
        if (success) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                courseAdapter.setNewData(list);
            } else {
                courseAdapter.addData(list);
            }
            if (hasMore) {
                courseAdapter.loadMoreComplete();
            } else {
                courseAdapter.loadMoreEnd();
            }
        } else {
            // Returns to the last page shown so the next load-more asks for the page after it,
            // whether the failed request was a load-more or a page-1 reload.
            currentPage = loadedPage;
            courseAdapter.loadMoreFail();
        }
        // Set after every response; the adapter shows this layout when its data is empty.
        courseAdapter.setEmptyView(R.layout.empty_error_collection_view, courseListView);
    }

    /**
     * position is the row index that was passed to getSubCourseStudyDetail. On success that row
     * gets the sub-course count and list, is marked expanded and is redrawn.
     */
    @Override
    public void setSubCourseStudyDetail(boolean success, String message, List<SubCourseStudyDetailEntity.EntityBean> list, int position) {
        if (success) {
            courseAdapter.getData().get(position).setSubCourseTotal(list.size());
            courseAdapter.getData().get(position).setSubDetail(list);
            courseAdapter.getData().get(position).setShowDetail(true);
            courseAdapter.notifyItemChanged(position);
        } else {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a course page opened by openCoursePage returns OK, a full refresh is scheduled 1300
        // ms later.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshHandler.postDelayed(refreshRunnable, 1300);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending refresh so it cannot run against views that have been released.
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Click target for every view the binding class registers, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_center_back:
                requireActivity().finish();
                break;
            case R.id.study_center_trend:
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_TREND, 0, false);
                break;
            case R.id.study_center_course:
                // Collapses the header so the course list fills the screen.
                appbar.setExpanded(false);
                break;
            case R.id.study_center_data_rule:
                new DataRuleDialog().show(getFragmentManager(), "DataRuleDialog");
                break;
            case R.id.study_center_doc_library:
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.DOC_LIBRARY, 0, false);
                break;
            case R.id.study_center_live:
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(false), 2, false);
                break;
            case R.id.study_center_open_rank:
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_RANKING, 0, false);
                break;
            // Toggles between descending and ascending. From the default desc, a tap sets asc and
            // the asc icon, and the list reloads from page 1.
            case R.id.study_center_sort:
                if (invert) {
                    invert = false;
                    sortImage.setImageResource(R.drawable.asc);
                    orderType = "asc";
                } else {
                    invert = true;
                    sortImage.setImageResource(R.drawable.desc);
                    orderType = "desc";
                }
                currentPage = 1;
                getCourseList();
                break;
            // Opens the filter dialog filled with the current filter. On confirm, the four values
            // replace the fields and the list reloads from page 1.
            case R.id.study_center_search:
                StudyCenterFilterDialog dialog = new StudyCenterFilterDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("expire", Boolean.parseBoolean(expire));
                bundle.putString("courseName", courseName);
                bundle.putString("key", key);
                bundle.putString("subjectId", subjectId);
                dialog.setArguments(bundle);
                dialog.setOnFilterConfirmListener((expire, subjectId, courseName, key) -> {
                    this.key = key;
                    this.expire = expire;
                    this.subjectId = subjectId;
                    this.courseName = courseName;
                    currentPage = 1;
                    getCourseList();
                });
                dialog.show(getFragmentManager(), "StudyCenterFilterDialog");
                break;
            case R.id.study_center_service:
                openAdvisory(serviceUrl, serviceType);
                break;
        }
    }

    /**
     * A serviceType of "1" opens serviceUrl in the in-app browser. Any other type treats
     * serviceUrl as a phone number and opens the dialer with it. An empty url only shows a toast.
     */
    public void openAdvisory(String serviceUrl, String serviceType) {
        if (!TextUtils.isEmpty(serviceUrl)) {
            if ("1".equals(serviceType)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", serviceUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    /**
     * Opens the course's detail screen by type key and requests a result, so onActivityResult can
     * refresh the list when that screen returns OK.
     */
    private void openCoursePage(int courseId, String courseTypeKey) {
        Intent intent = new Intent();
        switch (courseTypeKey) {
            case "LIVE":
                intent.setClass(requireActivity(), LiveDetailNewV2Act.class);
                intent.putExtra(Constant.COURSEID, courseId);
                break;
            case "SMALL":
                intent.setClass(requireActivity(), ClassroomLiveDetailV2Activity.class);
                intent.putExtra(Constant.COURSEID, courseId);
                break;
            default:
                intent.setClass(requireActivity(), CourseDetailV2Activity.class);
                intent.putExtra(Constant.COURSEID, courseId);
                break;
        }
        intent.putExtra(Constant.COURSE_TYPE_KEY, courseTypeKey);
        startActivityForResult(intent, 2);
    }

    /**
     * Shows the pull spinner only for page 1, because later pages use the adapter's load-more
     * footer; setCourseList stops the spinner.
     */
    private void getCourseList() {
        if (currentPage == 1) refreshLayout.setRefreshing(true);
        mPresenter.getCourseList(courseName, expire, subjectId, orderType, currentPage);
    }

    /**
     * Does the same work as pull-to-refresh and is posted from onActivityResult.
     */
    private void refresh() {
        currentPage = 1;
        mPresenter.getBasicData();
        getCourseList();
    }
}
