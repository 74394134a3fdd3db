/*
 * The home tab (INDEX) of MainActivity. HomePresenter loads the banner, notice ticker, subjects,
 * course sections (small-class and popular live, recommended, choice and popular courses,
 * teachers) and free open classes together; a section without rows stays hidden. Pull-to-refresh
 * loads them again. On each return to the tab the signed-in user's unread dot and "continue
 * studying" bar are refreshed (the bar stays closed once the user closed it). Rows and slides open
 * the course, teacher or article they show (an open class's 课程介绍 opens its live course in
 * LiveCourseDetailActivity); the top bar and "more" links open check-in, search (the course list),
 * messages and the list screens; check-in, messages and booking need a login.
 * Views are set by HomeFragment_ViewBinding.
 */
package com.talrivel.saas.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.InformationDetailActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.LiveListActivity;
import com.talrivel.saas.activity.SystemMessageActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.activity.TeacherListActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.adapter.TeacherListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.HomeContract;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.presenter.HomePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.livecourse.LiveCourseDetailActivity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeCourseEntity> implements HomeContract.View {

    ImageView homeMessageCount;
    SwipeRefreshLayout refreshLayout;
    Banner banner;
    VerticalTextview notice;
    RecyclerView subjectListview;
    TextView classroomLiveMore;
    RecyclerView classroomLiveListview;
    TextView popularLiveMore;
    RecyclerView popularLiveListview;
    TextView recommendCourseMore;
    RecyclerView recommendCourseListview;
    RecyclerView choiceCourseListview;
    RecyclerView popularCourseListview;
    RecyclerView teacherListview;
    TextView freeLiveMore;
    RecyclerView freeLiveListview;
    LinearLayout historyLayout;
    ImageView historyImage;
    TextView historyTitle;
    TextView historySubtitle;

    /**
     * The adapters are created with the fragment and are never replaced; a reload only swaps their
     * data through setNewData, so the click listeners set in initView remain in place.
     */
    private final SubjectAdapter subjectAdapter = new SubjectAdapter();
    /**
     * The five course sections use separate instances of the same row adapter and share the same
     * click listener, courseClick.
     */
    private final CourseAdapter classroomLiveAdapter = new CourseAdapter();
    private final CourseAdapter popularLiveAdapter = new CourseAdapter();
    private final CourseAdapter recommendCourseAdapter = new CourseAdapter();
    private final CourseAdapter choiceCourseAdapter = new CourseAdapter();
    private final CourseAdapter popularCourseAdapter = new CourseAdapter();
    private final TeacherListAdapter teacherAdapter = new TeacherListAdapter();
    private final FreeLiveAdapter freeLiveAdapter = new FreeLiveAdapter();
    /**
     * Backs the notice ticker: setNoticeAndSubject replaces it, and the ticker's click position
     * indexes into it.
     */
    private List<HomeNoticeAndSubjectEntity.EntityBean.NoticeBean> notices = new ArrayList<>();
    /**
     * The last play entry as last received, kept even while the bar is hidden; the continue button
     * opens it.
     */
    private HomeLastPlayHistoryEntity.EntityBean history;
    /** Set when the user closed the continue-studying bar; it stays closed until the app restarts. */
    private boolean historyClosed;

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // Pull-to-refresh reloads the home data and the user data together.
        refreshLayout.setOnRefreshListener(this::loadAll);
        // Subjects appear in a four-column grid; a tap opens the course list for that subject's
        // id.
        subjectListview.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // Nested scrolling is turned off for this list and, through setList, for every section
        // list.
        subjectListview.setNestedScrollingEnabled(false);
        subjectListview.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener((adapter, view, position) ->
                CourseListActivity.start(requireContext(), subjectAdapter.getItem(position).getId()));
        setList(classroomLiveListview, classroomLiveAdapter);
        setList(popularLiveListview, popularLiveAdapter);
        setList(recommendCourseListview, recommendCourseAdapter);
        setList(choiceCourseListview, choiceCourseAdapter);
        setList(popularCourseListview, popularCourseAdapter);
        setList(teacherListview, teacherAdapter);
        setList(freeLiveListview, freeLiveAdapter);
        // One listener serves the five course sections. It casts the row back to a course and
        // skips a null row, which covers a position that is no longer in the list.
        BaseQuickAdapter.OnItemClickListener courseClick = (adapter, view, position) -> {
            HomeCourseEntity.EntityBean.CourseBean item = (HomeCourseEntity.EntityBean.CourseBean) adapter.getItem(position);
            if (item != null) {
                openCourse(item.getId(), item.getCourseTypeKey());
            }
        };
        classroomLiveAdapter.setOnItemClickListener(courseClick);
        popularLiveAdapter.setOnItemClickListener(courseClick);
        recommendCourseAdapter.setOnItemClickListener(courseClick);
        choiceCourseAdapter.setOnItemClickListener(courseClick);
        popularCourseAdapter.setOnItemClickListener(courseClick);
        // A tap on a teacher row opens the detail page, and a tap on a child view passes ask=true;
        // openTeacher decides what happens next.
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> openTeacher(teacherAdapter.getItem(position), false));
        teacherAdapter.setOnItemChildClickListener((adapter, view, position) -> openTeacher(teacherAdapter.getItem(position), true));
        freeLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeFreeLiveEntity.EntityBean item = freeLiveAdapter.getItem(position);
            // Only a positive course id opens anything; an open class without a course (id 0 or
            // less) ignores the row tap.
            if (item != null && item.getCourseId() > 0) {
                openCourse(item.getCourseId(), "LIVE");
            }
        });
        // FreeLiveAdapter registers two child views. The course link goes to the live course page;
        // any other child is the booking button.
        freeLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeFreeLiveEntity.EntityBean item = freeLiveAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.item_free_live_course) {
                if (item.getCourseId() > 0) {
                    LiveCourseDetailActivity.start(requireContext(), item.getCourseId(), 0);
                }
            } else if (item.isBespeak()) {
                showShortToast("您已预约该公开课");
            } else if (!needLogin()) {
                mPresenter.bespeakOpen(item.getId(), position);
            }
        });
        // The history image is hidden here, and nothing in this class shows it again.
        historyImage.setVisibility(View.GONE);
        notice.setOnItemClickListener(position -> {
            // The bounds check guards against a ticker position that points past a notice list
            // that was replaced and is now shorter.
            if (position < notices.size()) {
                Intent intent = new Intent(requireContext(), InformationDetailActivity.class);
                intent.putExtra("articleId", notices.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Every section list uses a vertical LinearLayoutManager.
     */
    private void setList(RecyclerView list, BaseQuickAdapter<?, ?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadAll();
    }

    @Override
    protected void doRetry() {
        loadAll();
    }

    /**
     * Turns the spinner on and requests both groups of data; showContentView turns the spinner off
     * again.
     */
    private void loadAll() {
        refreshLayout.setRefreshing(true);
        mPresenter.getHomeData();
        mPresenter.getUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user data (unread dot and history bar) is reloaded only while the tab is showing; a
        // hidden tab waits for onHiddenChanged.
        if (!isHidden()) {
            mPresenter.getUserData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged may run while mPresenter is still null, which is why it is checked.
        if (!hidden && mPresenter != null) {
            mPresenter.getUserData();
        }
    }

    @Override
    public void showContentView() {
        super.showContentView();
        // refreshLayout may not be bound yet when showContentView is called, so it is
        // null-checked.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setBanner(List<HomeBannerEntity.EntityBean> banners) {
        // A null or empty list only hides the banner; the old slides and listener are left as they
        // were.
        boolean has = banners != null && !banners.isEmpty();
        banner.setVisibility(has ? View.VISIBLE : View.GONE);
        if (!has) {
            return;
        }
        // The URLs are collected in banner order, so the click position from the banner also
        // indexes banners.
        List<String> images = new ArrayList<>();
        for (HomeBannerEntity.EntityBean bean : banners) {
            images.add(bean.getImageUrl());
        }
        banner.setImages(images).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.loadImage(context, (String) path, imageView);
            }
        }).setOnBannerListener(position -> {
            HomeBannerEntity.EntityBean bean = banners.get(position);
            // A positive course id takes priority over a link. A slide with neither does nothing
            // when tapped.
            if (bean.getCourseId() > 0) {
                openCourse(bean.getCourseId(), bean.getCourseType());
            } else if (!TextUtils.isEmpty(bean.getLink())) {
                WebBrowserActivity.start(requireContext(), bean.getLink(), "详情");
            }
        }).start();
    }

    @Override
    public void setNoticeAndSubject(HomeNoticeAndSubjectEntity.EntityBean data) {
        // Null data or a null notice list gives an empty list, which hides the notice row and
        // starts no scrolling.
        notices = data != null && data.getNoticeList() != null ? data.getNoticeList() : new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (HomeNoticeAndSubjectEntity.EntityBean.NoticeBean bean : notices) {
            titles.add(bean.getTitle());
        }
        ((View) notice.getParent()).setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        notice.setTextList(titles);
        if (!titles.isEmpty()) {
            notice.startAutoScroll();
        }
        // When data is null, the subject grid is given null.
        subjectAdapter.setNewData(data != null ? data.getSubjectList() : null);
    }

    /**
     * The home courses are split by kind: small classes, live courses, packages (choice) and the
     * other courses (recommended); the popular section holds the four most bought non-live ones.
     */
    @Override
    public void setHomeCourse(HomeCourseEntity.EntityBean data) {
        // Each course lands in exactly one of small, live, choice or recommend, and every
        // non-live, non-small course is also added to popular.
        List<HomeCourseEntity.EntityBean.CourseBean> small = new ArrayList<>(), live = new ArrayList<>(),
                choice = new ArrayList<>(), recommend = new ArrayList<>(), popular = new ArrayList<>();
        if (data != null && data.getCourseList() != null) {
            for (HomeCourseEntity.EntityBean.CourseBean bean : data.getCourseList()) {
                String type = bean.getCourseTypeKey();
                if ("SMALL".equals(type)) {
                    small.add(bean);
                } else if ("LIVE".equals(type)) {
                    live.add(bean);
                } else {
                    ("PACKAGE".equals(type) ? choice : recommend).add(bean);
                    popular.add(bean);
                }
            }
        }
        // Sorts popular by buy count, highest first, so counts 30, 120 and 75 become 120, 75, 30.
        Collections.sort(popular, (a, b) -> b.getBuyCount() - a.getBuyCount());
        showSection(classroomLiveListview, classroomLiveAdapter, small);
        showSection(popularLiveListview, popularLiveAdapter, live);
        showSection(recommendCourseListview, recommendCourseAdapter, recommend);
        showSection(choiceCourseListview, choiceCourseAdapter, choice);
        // More than four popular courses are cut to the first four, copied into a new list so the
        // adapter does not keep a subList view. Six courses show the top four; four or fewer show
        // all of them.
        showSection(popularCourseListview, popularCourseAdapter, popular.size() > 4 ? new ArrayList<>(popular.subList(0, 4)) : popular);
    }

    @Override
    public void setTeacherList(List<TeacherListEntity.EntityBean.ListBean> data) {
        showSection(teacherListview, teacherAdapter, data);
    }

    @Override
    public void setFreeLive(List<HomeFreeLiveEntity.EntityBean> data) {
        showSection(freeLiveListview, freeLiveAdapter, data);
    }

    /** The section (the list's parent, with its title row) shows only when it has rows. */
    private <T> void showSection(RecyclerView list, BaseQuickAdapter<T, ?> adapter, List<T> data) {
        // The rows are replaced first, then the section's parent is shown or hidden. Null or empty
        // data hides the whole section.
        adapter.setNewData(data);
        ((View) list.getParent()).setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLastPlayHistory(HomeLastPlayHistoryEntity.EntityBean data) {
        // Stored before the checks below, so the continue button uses the newest entry even while
        // the bar is hidden.
        history = data;
        // The bar hides when there is no entry, when the course id is 0 or less, or when the user
        // closed it.
        if (data == null || data.getCourseId() <= 0 || historyClosed) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        historyLayout.setVisibility(View.VISIBLE);
        historyTitle.setText(data.getCourseName());
        // Without a catalog name the subtitle falls back to a generic line; otherwise it names the
        // last catalog.
        historySubtitle.setText(TextUtils.isEmpty(data.getCatalogName()) ? "继续上次的学习" : "上次学到：" + data.getCatalogName());
    }

    @Override
    public void setUnreadMessageCount(int count) {
        // Only a dot is shown; the count itself is never displayed.
        homeMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bespeakResult(boolean success, String msg, int position) {
        // The position comes from the original tap, so the null check covers a row that was
        // removed since then.
        HomeFreeLiveEntity.EntityBean item = freeLiveAdapter.getItem(position);
        if (success && item != null) {
            // The row is marked as booked locally and only that row is redrawn, so its button
            // reads 已预约 without a reload. The server message is shown whether the booking worked
            // or not.
            item.setBespeak(true);
            freeLiveAdapter.notifyItemChanged(position);
        }
        showShortToast(msg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_check_in:
                if (!needLogin()) {
                    startActivity(DateCheckInActivity.class);
                }
                break;
            case R.id.home_message:
                if (!needLogin()) {
                    startActivity(SystemMessageActivity.class);
                }
                break;
            // The search button and three of the "more" links all open the same course list, with
            // no filter.
            case R.id.home_search:
            case R.id.home_recommend_course_more:
            case R.id.home_choice_course_more:
            case R.id.home_popular_course_more:
                startActivity(CourseListActivity.class);
                break;
            case R.id.home_notice_message_more:
                startActivity(InformationListActivity.class);
                break;
            case R.id.home_classroom_live__more:
                startActivity(ClassroomLiveListActivity.class);
                break;
            case R.id.home_popular_live_more:
            case R.id.home_free_live_more:
                startActivity(LiveListActivity.class);
                break;
            case R.id.home_teacher_more:
                startActivity(TeacherListActivity.class);
                break;
            case R.id.home_history_continue:
                // Continue uses the stored history entry. Before the first result arrives it does
                // nothing.
                if (history != null) {
                    openCourse(history.getCourseId(), history.getCourseTypeKey());
                }
                break;
            case R.id.home_history_close:
                // The flag is what setLastPlayHistory checks, so later refreshes keep the bar
                // hidden.
                historyClosed = true;
                historyLayout.setVisibility(View.GONE);
                break;
        }
    }

    /** True (and the login screen opens) when no user is signed in. */
    private boolean needLogin() {
        // A stored user id of 0 or less counts as signed out.
        if (PreferencesUtils.getLong(requireContext(), Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    /** SMALL opens the small-class detail, LIVE the live detail, anything else the course detail. */
    private void openCourse(int courseId, String courseType) {
        // All three detail screens get the same bundle with the course id and the type key.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        if ("SMALL".equals(courseType)) {
            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
        } else if ("LIVE".equals(courseType)) {
            startActivity(LiveDetailNewV2Act.class, bundle);
        } else {
            startActivity(CourseDetailV2Activity.class, bundle);
        }
    }

    /** A row opens the teacher's page; its button asks a question when the teacher takes them. */
    private void openTeacher(TeacherListEntity.EntityBean.ListBean teacher, boolean ask) {
        if (teacher == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
        // A button tap opens the question form only if the teacher's isQuestion is non-zero. With
        // 0 it falls through and opens the detail page, as a row tap does.
        if (ask && teacher.getIsQuestion() != 0) {
            if (!needLogin()) {
                startActivity(PublishQuestionActivity.class, bundle);
            }
            return;
        }
        // The detail page gets the whole teacher bean together with its isQuestion flag.
        bundle.putSerializable("teacherBean", teacher);
        bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
        startActivity(TeacherDetailActivity.class, bundle);
    }

    /** 学科入口 */
    static class SubjectAdapter extends BaseQuickAdapter<HomeNoticeAndSubjectEntity.EntityBean.SubjectBean, BaseViewHolder> {
        SubjectAdapter() {
            super(R.layout.item_home_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeNoticeAndSubjectEntity.EntityBean.SubjectBean item) {
            helper.setText(R.id.item_home_subject_name, item.getSubjectName());
        }
    }

    /** 首页课程行：封面、名称、类型、价格和购买人数 */
    static class CourseAdapter extends BaseQuickAdapter<HomeCourseEntity.EntityBean.CourseBean, BaseViewHolder> {
        CourseAdapter() {
            super(R.layout.item_course_list_row);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeCourseEntity.EntityBean.CourseBean item) {
            SimpleDraweeView cover = helper.getView(R.id.item_course_list_cover);
            cover.setImageURI(item.getImageUrl());
            String type = item.getCourseTypeKey();
            // Any type key other than LIVE, SMALL or PACKAGE, null included, is labelled 录播课.
            helper.setText(R.id.item_course_list_name, item.getCourseName())
                    .setText(R.id.item_course_list_desc, "LIVE".equals(type) ? "直播课" : "SMALL".equals(type) ? "小班课" : "PACKAGE".equals(type) ? "套餐课" : "录播课")
                    .setText(R.id.item_course_list_price, item.getRealPrice() > 0 ? "¥" + item.getRealPrice() : "免费")
                    .setText(R.id.item_course_list_buy, item.getBuyCount() + "人已购买");
        }
    }

    /** 免费公开课：课程名、开课时间、课程介绍和预约按钮 */
    static class FreeLiveAdapter extends BaseQuickAdapter<HomeFreeLiveEntity.EntityBean, BaseViewHolder> {
        FreeLiveAdapter() {
            super(R.layout.item_home_free_live);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeFreeLiveEntity.EntityBean item) {
            helper.setText(R.id.item_free_live_title, item.getCourseName())
                    .setText(R.id.item_free_live_time, "开课时间：" + item.getLiveBeginTime())
                    .setText(R.id.item_free_live_bespeak, item.isBespeak() ? "已预约" : "预约")
                    .addOnClickListener(R.id.item_free_live_bespeak)
                    .addOnClickListener(R.id.item_free_live_course);
        }
    }
}
