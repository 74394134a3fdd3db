/*
 * Shows the detail screen for a live classroom course. It asks the presenter for the course detail
 * on start and again on every restart, then fills in the cover, the collect and pay buttons, and a
 * two-page pager that holds the introduction and the catalog. When a play code arrives through
 * onPlayCodeSuccess, it opens one of five paths: a recorded replay, a web replay, a billed
 * classroom join, a DWLive room login, or a permission request, sometimes after a mobile-network
 * prompt. Every playback path resets the shared times counter and starts timeRunnable, which adds
 * one each second. onActivityResult or a LiveResultEvent later stops it and sends the seconds to
 * the study record helpers. Fields such as catalogId, materialId, isBuy and times are written by
 * these callbacks and read later by the note, question, comment, material and exam flows.
 */
package com.talrivel.saas.v2.coursedetail;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.room.ClassroomEntryHelper;
import com.bokecc.room.LiveResultEvent;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.presenter.LiveCourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.classroomfragment.ClassIntroductionFragment;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.livecourse.catalog.LiveCourseCatalogFragment;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CoursePayPop;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.OffLineCoursePop;
import com.talrivel.saas.widget.OpenExamPop;
import com.talrivel.saas.widget.SlideViewPager;
import com.talrivel.saas.widget.UsualDialog;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课堂直播详情页面
 */
public class ClassroomLiveDetailV2Activity extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {

    /**
     * Tag used for every watch-time log line this screen writes, so one playback session can be
     * followed in the log.
     */
    private final String LIVE_TAG = "classLiveTag";
    /**
     * Read from the "courseId" intent extra in initData, defaulting to 0. It is passed as both the
     * course id and the pack id to the dialogs, the study records and the order screens.
     */
    public int courseId;
    /**
     * Plan id from the "PLAN_ID" extra, defaulting to 0. It is passed to the detail request, the
     * catalog fragment, the web replay, the study records and the exam screen.
     */
    public int planId;
    /**
     * Current section id. showDataSuccess sets it from the detail's live catalog, and
     * onPlayCodeSuccess replaces it with the section actually played. feedback refuses values
     * below 1, and every study record and dialog is keyed on it.
     */
    public int catalogId = 0;
    /**
     * Teacher of the last played material, handed to AskDialog. It stays 0 until a play code has
     * arrived.
     */
    public int liveTeacherId = 0;
    /**
     * Whether the last played material allows questions to its teacher. Set in onPlayCodeSuccess
     * and passed to AskDialog.
     */
    public boolean isLiveQa = false;
    /**
     * Set in getPresenter. initData and onRestart call it directly, so it must be assigned before
     * either of them runs.
     */
    public LiveCourseDetailPresenter presenter;
    /**
     * Bought flag. showDataSuccess reads it from the detail's buy status, and it becomes true
     * after a free enrolment or an EventBus Message whose what is 1104. It gates feedback, the
     * material preview and exams, which show a pay popup while it is false.
     */
    boolean isBuy = false;
    @BindView(R.id.liveDetailImage)
    ImageView liveDetailImage;
    @BindView(R.id.liveDetailTablayout)
    CourseTabLayout liveDetailTablayout;
    @BindView(R.id.liveDetailViewpager)
    SlideViewPager liveDetailViewpager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.liveComment)
    TextView liveComment;
    @BindView(R.id.liveQa)
    TextView liveQa;
    @BindView(R.id.liveCollect)
    TextView liveCollect;
    @BindView(R.id.liveAdvisory)
    ImageView liveAdvisory;
    @BindView(R.id.livePay)
    TextView livePay;
    @BindView(R.id.liveCollectBuy)
    TextView liveCollectBuy;

    /**
     * Large mobile cover URL. It is kept here so share can use it as the poster image.
     */
    private String courseImgUrl;
    /**
     * Becomes true after the first setFragment call. Because showDataSuccess runs again on every
     * onRestart, this keeps the tabs and pager from being built a second time.
     */
    private boolean isInit;
    /**
     * Makes a bought course jump to the catalog tab only on the first detail load. Later reloads
     * from onRestart leave the tab the user chose.
     */
    private boolean setOnce = true;
    private String liveCatalogId = "";
    /**
     * Lesson start and end strings, expected as a date part and a clock part separated by one
     * space. Both share and showDataSuccess split them on that space.
     */
    private String lessonStartTime;
    private String lessonEndTime;
    /**
     * materialId identifies the played material in records. times counts the seconds of the
     * current watch session through timeRunnable. watchTimes keeps times from the last finished
     * session for NoteDialog.
     */
    private int materialId, times, watchTimes;
    /**
     * Course type key from the detail. The material and exam pay popups pass it to the order
     * screen.
     */
    private String courseType;
    /**
     * Request code for the live room player. onActivityResult uses it to tell a finished live
     * session apart from a finished replay.
     */
    private int LIVE_REQUEST_CODE = 100;
    /**
     * Request code shared by both replay players, the local video player and the web playback
     * page.
     */
    private int LIVE_BACK_REQUEST_CODE = 200;
    private int catalogIdForMark;
    /**
     * Customer service type from the detail. "1" opens webUrl in the in-app browser; any other
     * value dials webUrl as a phone number.
     */
    private String isPhoneCall;
    private String webUrl;
    /**
     * Real price from the detail. Only an exact 0 makes applyCourse create a free order instead of
     * opening order submission.
     */
    private double realPrice;
    /**
     * Share data rebuilt on every detail load. share reads its fields directly, so sharing depends
     * on showDataSuccess having run at least once.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Status code from the detail. It picks the pay button label in showDataSuccess and the
     * reaction to a pay click in onViewClicked.
     */
    private int status;
    /**
     * Set when the available stock is 0 or less. The only assignment sets it to true, so once the
     * quota is full it stays full for the life of this screen.
     */
    private boolean isFull;
    // 回放播放时间记录
    private int duration;
    /**
     * True only after the user drags the introduction list. This lets scroll-driven tab changes
     * follow manual scrolling, while each tab click clears the flag so its own programmatic scroll
     * does not move the tab back.
     */
    private boolean isScrolling;
    /**
     * First visible item of the introduction list, which onScrolled maps to a tab index.
     */
    private int adapterNowPos;

    /**
     * On each StudyRecordHelper interval, writes the current times into both the study item and
     * the study record with state 1. Each live start removes it and then adds it again, so it is
     * never registered twice. Each stop removes it before the final state-2 update.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the logged-in user id whenever the screen comes back. A login completed in
        // LoginActivity then counts for collect, feedback, material and exam checks without
        // recreating the screen.
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.liveDetailContent);
    }


    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }

    /**
     * 申请课程：免费课程直接报名，收费课程跳转到提交订单页面
     */
    public void applyCourse() {
        // Joins the course id, the order type constant and 1 with hyphens. For course 12 this
        // gives "12-" followed by the order type and "-1". The free-order request carries it.
        String extraData = courseId + "-" + Constant.ORDER_COURSE + "-" + 1;
        // The double price is compared exactly with 0, so any non-zero price goes to order
        // submission. A free order's success comes back through showBuyFeeResult.
        if (realPrice == 0) {
            mPresenter.createFreeOrder("FREE", extraData, "APP");
        } else {
            // The paid path always sends "VIDEO" as the course type, with zero course and use
            // counts. The material and exam pay popups send the detail's courseType instead.
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                    .putData(Constant.COURSE_NUM, 0)
                    .putData(Constant.USE_NUM, 0)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end());
        }
    }

    public void feedback() {
        // The checks run in this order: a section must be chosen (catalogId at least 1), then the
        // course bought, then the user logged in. Only when all three pass does FeedBackActivity
        // open.
        if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }

        if (!isBuy) {
            showShortToast("请购买后再评价！");
            return;
        }

        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        Intent intent = new Intent(this, FeedBackActivity.class);
        // The course id is sent both as PACK_ID and as the course id, matching how this screen
        // treats a classroom course as its own pack.
        intent.putExtra("PACK_ID", courseId);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.CATALOG_ID, catalogId);
        startActivity(intent);
    }

    public void share() {
        // Stays empty unless both times exist. For a start of "D 09:30:00" and an end of "D
        // 11:00:00", the result is "D 09:30-11:00", taking the start's date and the first five
        // characters of each clock part.
        String time = "";
        if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
            String[] start = lessonStartTime.split(" ");
            String[] end = lessonEndTime.split(" ");
            // Needs a clock part after the space with at least five characters. A value without a
            // space or with a shorter time throws an index exception here.
            String time_end = end[1].substring(0, 5);
            String time_start = start[1].substring(0, 5);
            time = start[0] + " " + time_start + "-" + time_end;
        }
        // Opens the poster page. Its URL is the H5 base plus a poster query built from the cover,
        // a fixed invitation caption, the share URL and the time range. The share URL, course name
        // and plain-text description go along as share content.
        WebFunctionActivity.start(this,
                Address.H5URL + Address.appendPosterUrl(1, courseImgUrl, "邀请您一起去看直播", courseDetailToOtherMessage.shareUrl, time),
                0,
                courseDetailToOtherMessage.shareUrl,
                courseDetailToOtherMessage.courseName,
                courseDetailToOtherMessage.courseDes,
                courseDetailToOtherMessage.shareUrl, false, false);
    }

    /**
     * @description 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        ViewGroup.LayoutParams layoutParams = liveDetailImage.getLayoutParams();
        // Makes the cover image as tall as DensityUtil's video height, so the header keeps the
        // same size as the player area.
        layoutParams.height = (int) DensityUtil.getVideoHeight(this);
        liveDetailImage.setLayoutParams(layoutParams);
    }

    /**
     * @description 初始化数据
     */
    @Override
    protected void initData() {
        // Both extras default to 0. A missing course id still sends a detail request, for course
        // 0.
        courseId = getIntent().getIntExtra("courseId", 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        // The presenter is attached before the request so the result can reach showDataSuccess or
        // showDataError.
        presenter.attachView(this, this);
        if (context != null) {
            // Narrows the stored long user id to int by way of its text. A value outside the int
            // range makes Integer.parseInt throw NumberFormatException.
            int loginState = Integer.parseInt(String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)));
            presenter.getClassroomLiveDetail(loginState, courseId, planId);
        }
        checkContractStatus(String.valueOf(courseId));
        RecordStudyTools.getInstance().savePageCount("3");
    }

    /**
     * Builds the pager only on the first call. One bundle goes to both fragments and carries the
     * course id, the current catalogId, the live flag, the comment switch and the whole detail
     * entity. showDataSuccess calls this before it reads the live catalog, so on the first load
     * the bundle's catalogId is still 0.
     */
    private void setFragment(LiveCourseDetailEntity entity, boolean comment, boolean inte, boolean cons) {
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putBoolean("isLive", true);
            bundle.putBoolean("comment", comment);
            bundle.putString("from", "ClassroomLiveDetailActivity");
            bundle.putSerializable("liveDetail", entity);
            initTablayout(bundle, comment, inte, cons);

        }
        // Set outside the check, so every later call returns without touching the pager.
        isInit = true;
    }

    /**
     * @description 数据请求成功回调
     */
    @Override
    public void showDataSuccess(LiveCourseDetailEntity entity) {

        // Wrapped so that missing nested fields, such as a null entity or buy status, only print a
        // stack trace and do not stop the rest of the binding.
        try {
            // Courses with status 2 or 3 that the user has not bought get a popup, and its finish
            // button closes this screen.
            if (entity.getEntity().getStatus() == 2 || entity.getEntity().getStatus() == 3) {
                if (!entity.getEntity().getCourseBuyStatus().isBuy()) {
                    OffLineCoursePop pop = new OffLineCoursePop(this);
                    pop.showPopupWindow();
                    pop.setOnFinishClickListener(() -> {
                        finish();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a true value changes the buttons. A false one leaves the layout's default icon and
        // text; later toggles go through courseCollected.
        if (entity.isFavorites()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
            //必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveCollectBuy.setCompoundDrawables(null, drawable, null, null);//只放上面
            liveCollect.setCompoundDrawables(null, drawable, null, null);//只放上面
            liveCollect.setText("已收藏");
            liveCollectBuy.setText("已收藏");
        }


        courseType = entity.getEntity().getCourseTypeKey();
        // The course evaluation switch decides whether a comment tab exists, and the consultation
        // switch decides whether the advisory button stays visible.
        setFragment(entity, entity.getShopDataSwitch().getCourseEval(),
                entity.getShopDataSwitch().getCourseInte(), entity.getShopDataSwitch().getCourseCons());
        status = entity.getEntity().getStatus();
        // Codes without a case here, such as 1, leave the pay button with the text from the
        // layout.
        switch (status) {
            case 0:
            case 2:
            case 3:
                livePay.setText("课程已下架");
                break;
            case 4:
                livePay.setText("课程已售罄");
                break;
            case 5:
                livePay.setText("课程已停售");
                break;
        }
        //列表可用剩余数量，如果小于等于0是课程报名已满
        if (entity.getEntity().getAvailableStock() <= 0) {
            // Runs after the status switch, so the full-quota text replaces any status label. The
            // pay click checks isFull only for status codes that have no case of their own.
            livePay.setText("名额已满");
            isFull = true;
        }

        courseImgUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();
        // The same large mobile image is shown in the header and stored for sharing.
        Glide.with(ClassroomLiveDetailV2Activity.this).load(entity.getEntity().getImageMap().getMobileUrlMap().getLarge()).into(liveDetailImage);
        // When the detail includes a live catalog, its id becomes the current catalogId and its
        // lesson times feed share.
        if (entity.getEntity().getLiveCourseCatalog() != null) {
            liveCatalogId = entity.getEntity().getLiveCourseCatalog().getId() + "";
            catalogId = entity.getEntity().getLiveCourseCatalog().getId();
            lessonStartTime = entity.getEntity().getLiveCourseCatalog().getLessonStartTime();
            lessonEndTime = entity.getEntity().getLiveCourseCatalog().getLessonEndTime();
            String time = "";
            if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
                String[] start = lessonStartTime.split(" ");
                String[] end = lessonEndTime.split(" ");

                String time_yy = start[0].split("-")[0];

                String time_mm = end[0].split("-")[1];
                String time_day = end[0].split("-")[2];

                String time_start = start[1].split(":")[0];
                String time_m_start = start[1].split(":")[1];

                String time_end = end[1].split(":")[0];
                String time_m_end = end[1].split(":")[1];

                time = time_mm + "月" + time_day + "日  " + time_start + ":" + time_m_start + "-" + time_end + ":" + time_m_end;
            }
            int playState = entity.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (playState == 3) {
                entity.getEntity().getLiveCourseCatalog().getReplay();
            }
        }
        isBuy = entity.getEntity().getCourseBuyStatus().isBuy();
        webUrl = entity.getCustomerUrl();
        isPhoneCall = entity.getCustomerType();
        // For a bought course, both buy-side buttons are hidden. On the first load only, the pager
        // and the tab switch to index 1, the catalog.
        if (isBuy) {//已经购买之后的一些界面设置
            liveCollectBuy.setVisibility(View.GONE);
            livePay.setVisibility(View.GONE);
            if (setOnce) {
                liveDetailViewpager.setCurrentItem(1);
                liveDetailTablayout.setCurrentTab(1);
            }
            setOnce = false;
        }
        // Stored for applyCourse, which uses it to choose between a free order and order
        // submission.
        realPrice = entity.getEntity().getRealPrice();
        // Rebuilt on every load. The description turns the HTML summary into plain text and stays
        // null when the summary is empty.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = entity.getShareUrl();
        courseDetailToOtherMessage.courseName = entity.getEntity().getCourseName();
        if (!TextUtils.isEmpty(entity.getEntity().getSummary())) {
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(entity.getEntity().getSummary()));
        }
        courseDetailToOtherMessage.courseImageUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();
    }


    /**
     * @param comment 是否显示评论tab
     */
    private void initTablayout(Bundle bundle, boolean comment, boolean inte, boolean cons) {
        // There are up to three titles but only two pages. The optional comment tab has no page of
        // its own; the tab click handler instead scrolls the introduction list to item 1.
        List<String> titles = new ArrayList<>();
        titles.add("详情");
        titles.add("大纲");
        if (comment) {
            titles.add("评论");
        } else {
            liveComment.setVisibility(View.GONE);
        }
        // The advisory button is hidden when the consultation switch is off. The comment button is
        // hidden in the branch above when the comment switch is off.
        if (!cons) {
            liveAdvisory.setVisibility(View.GONE);
        }
        // Both fragments receive the same argument bundle built in setFragment.
        LiveCourseCatalogFragment liveCourseCatalogFragment = LiveCourseCatalogFragment.create(courseId, courseId, planId, false);
        liveCourseCatalogFragment.setArguments(bundle);
        ClassIntroductionFragment classIntroductionFragment = new ClassIntroductionFragment();
        classIntroductionFragment.setArguments(bundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(classIntroductionFragment);
        fragments.add(liveCourseCatalogFragment);
        // The limit equals the page count, 2, so both pages stay alive. The tab and scroll
        // handlers below use classIntroductionFragment.courseDetailListView directly, and that
        // view must exist when they run.
        liveDetailViewpager.setOffscreenPageLimit(fragments.size());
        liveDetailViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        liveDetailTablayout.setTabTitle(titles.toArray(new String[0]));
        // Every tab click stops the list and clears isScrolling so onScrolled cannot change the
        // tab back. Position 0 shows the introduction from its top, 1 shows the catalog page, and
        // 2 shows the introduction scrolled to item 1. Each case collapses the app bar.
        liveDetailTablayout.setOnTabClickListener(position -> {
            // Reads the fragment's list field at click time; the list exists only once that
            // fragment has created its view.
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) classIntroductionFragment.courseDetailListView.getLayoutManager();
            classIntroductionFragment.courseDetailListView.stopScroll();
            isScrolling = false;
            switch (position) {
                case 0:
                    liveDetailViewpager.setCurrentItem(0);
                    mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                    mLinearLayoutManager.setStackFromEnd(false);
                    appBarLayout.setExpanded(false);
                    break;
                case 1:
                    liveDetailViewpager.setCurrentItem(1);
                    appBarLayout.setExpanded(false);
                    break;
                case 2:
                    liveDetailViewpager.setCurrentItem(0);
                    mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
                    mLinearLayoutManager.setStackFromEnd(false);
                    appBarLayout.setExpanded(false);
                    break;
                default:
                    break;
            }
        });
        // Tabs follow the list only after the user has dragged it, as set in onScrollStateChanged.
        // Programmatic scrolls from tab clicks leave isScrolling false.
        classIntroductionFragment.courseDetailListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolling) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取可视的第一个view
                    adapterNowPos = linearLayoutManager.findFirstVisibleItemPosition();
                    // Item 0 maps to tab 0. Any later item n maps to tab n + 1, skipping the
                    // catalog tab at index 1. For example, item 1 selects tab 2, the comment tab.
                    if (adapterNowPos == 0) {
                        liveDetailTablayout.setCurrentTab(adapterNowPos);
                    } else {
                        liveDetailTablayout.setCurrentTab(adapterNowPos + 1);
                    }
                }
            }
        });
    }


    /**
     * @description 布局文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_detail_layout_v2;
    }

    /**
     * @description 错误信息
     */
    @Override
    public void showDataError(String error) {
        // An error text equal to the logout string resource opens the logout dialog. Any other
        // text is shown as a short toast.
        if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    /**
     * @description 刷新页面
     */
    @Override
    protected void reloadActivity() {

    }

    /**
     * Every posted Message reaches both this subscriber and updateRecordDuration. Here only what
     * 1104 has an effect, marking the course as bought without reloading; all other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message msg) {
        switch (msg.what) {
            case 1104:
                isBuy = true;
                break;
        }

    }

    /**
     * @description Presenter层的实现
     */
    @Override
    public LiveCourseDetailPresenter getPresenter() {
        // Creates a new presenter on every call and keeps it in the field that initData, onRestart
        // and the collect click use.
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        livePay.setVisibility(View.GONE);
        liveCollectBuy.setVisibility(View.GONE);
        isBuy = true;
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity entity) {
        // Section, teacher, question flag and material come from the play code before any branch,
        // so later dialogs and study records refer to the section just chosen, even when playback
        // does not start.
        catalogId = entity.getEntity().getId();
        catalogIdForMark = entity.getEntity().getId();
        liveTeacherId = entity.getEntity().getMaterial().getTeacherId();
        isLiveQa = entity.getEntity().getMaterial().isTeacherQuestion();
        int playStatus = entity.getEntity().getLivePlayState();
        String material = entity.getEntity().getMaterialTypeKey();
        int replay = entity.getEntity().getReplay();
        materialId = entity.getEntity().getMaterial().getId();
        // duration comes from the play record and is 0 without one. logoUrl below is updated only
        // when the logo and its tree map exist.
        if (entity.getEntity().getCoursePlayRecord() != null) {
            duration = entity.getEntity().getCoursePlayRecord().getDuration();
        } else {
            duration = 0;
        }
        if (entity.getVideoLogo() != null && entity.getVideoLogo().getContextTreeMap() != null) {
            logoUrl = entity.getVideoLogo().getContextTreeMap().getUrl();
        }
        // Only states 1 and 3 start anything. Any other state just updates the fields above.
        if (playStatus == 1 || playStatus == 3) {
            //直播状态 1直播中 3 回放中
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("您正在使用移动网络，是否继续观看？");
                dialog.setOnNegativeClickListener("取消", () -> {
                });
                dialog.setPositiveColor(R.color.main_color);
                dialog.setOnPositiveClickListener("继续观看", () -> {
                    // A replay needs state 3 and replay equal to 1. State 3 with any other replay
                    // value starts nothing.
                    if (playStatus == 3 && replay == 1) {
                        if ("VIDEO".equals(material)) {//回放 96K
                            // Local replay: backCode serves as the video id, and the player also
                            // receives the account id and key, the logo, the saved duration, and
                            // ids for its own records.
                            String catalogName = entity.getEntity().getCatalogName();
                            String videoId = entity.getEntity().getBackCode();//视频BackCode--》videoid
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, catalogName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoId);
                            bundle.putBoolean("isLiveBack", true);
                            bundle.putInt("duration", duration);
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putString("accountId", entity.getEntity().getVideoUserId());
                            bundle.putString("accountApi", entity.getEntity().getVideoApiKey());
                            bundle.putString("LOGO", logoUrl);
                            bundle.putInt("catalogId", entity.getEntity().getId());
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                            // Every session start follows this pattern. It resets times, removes
                            // any pending tick so only one tick chain runs, and posts the first
                            // tick after 1000 ms. times then rises by one each second.
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            Log.i(LIVE_TAG, "liveBack96kWatch start");

                        } else if ("LIVE".equals(material)) {//网页回放
                            // For a web replay, backCode holds the page URL. An empty value shows
                            // a toast and returns from the click lambda before any timing starts.
                            if (TextUtils.isEmpty(entity.getEntity().getBackCode())) {
                                Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Bundle bundle = new Bundle();
                            String webUrl = entity.getEntity().getBackCode();
                            bundle.putString("WEB_URL", webUrl);
                            bundle.putString("title", entity.getEntity().getCatalogName());
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putInt("PLAN_ID", planId);
                            bundle.putInt("catalogId", entity.getEntity().getId());
                            startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                            // Starts the same one-second counter for the web replay, whose result
                            // also comes back under the replay request code.
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                        }
                    } else if (playStatus == 1) {//正在推流
                        // Play type "96K" chooses between a billed classroom join (liveBilling
                        // equal to 1) and a DWLive room login. Any other play type goes to
                        // open3TRoom with the T-live parameters and the marquee settings.
                        if ("96K".equals(entity.getEntity().getMaterial().getPlayType())) {
                            // An empty stored user name is replaced with a fixed default name for
                            // both room types.
                            String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                            if (entity.getEntity().getMaterial().getLiveBilling() == 1) {
                                // The classroom join shows loading while it waits and restores
                                // content on success or on failure, toasting the failure message.
                                // No timer starts here; timing for this path comes from
                                // LiveResultEvent in onClassroomLiveResult.
                                ClassroomEntryHelper helper = new ClassroomEntryHelper();
                                helper.join(this, entity.getLoginPlayer(), TextUtils.isEmpty(userName) ? "Android用户" : userName, entity.getEntity().getMaterial().getStudentCode(), new ClassroomEntryHelper.OnRoomEntryListener() {
                                    @Override
                                    public void onWaiting() {
                                        showLoadingView();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        showContentView();
                                    }

                                    @Override
                                    public void onFailure(String errMsg) {
                                        showContentView();
                                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // Passes the room id, the student code as viewer token, the
                                // display name, the live user id and the logo from this play code
                                // to the DWLive login.
                                enterLiveRoom(entity.getEntity().getMaterial().getRoomId(), entity.getEntity().getMaterial().getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, entity.getEntity().getLiveUserId(), logoUrl);
                            }
                        } else {
                            open3TRoom(entity.getEntity().getTliveParams().getRoomId(),
                                    entity.getEntity().getTliveParams().getUserId(),
                                    entity.getEntity().getTliveParams().getExpiresIn(),
                                    entity.getEntity().getTliveParams().getSafeKey(),
                                    entity.getEntity().getTliveParams().getTimeStamp(),
                                    entity.getEntity().getTliveParams().getChannelId(),
                                    entity.getRaceLamp().getText(),
                                    entity.getRaceLamp().getColor(),
                                    Integer.parseInt(entity.getRaceLamp().getFsize()),
                                    entity.getRaceLamp().getStatus());
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {//无需移动网络确认，直接播放


                // Direct path, taken when no network prompt is needed. Its branches match the
                // confirm action above step for step.
                if (playStatus == 3 && replay == 1) {
                    if ("VIDEO".equals(material)) {//回放 96K
                        String catalogName = entity.getEntity().getCatalogName();
                        String videoId = entity.getEntity().getBackCode();//视频BackCode--》videoid
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, catalogName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoId);
                        bundle.putBoolean("isLiveBack", true);
                        bundle.putInt("duration", duration);
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putString("accountId", entity.getEntity().getVideoUserId());
                        bundle.putString("accountApi", entity.getEntity().getVideoApiKey());
                        bundle.putString("LOGO", logoUrl);
                        bundle.putInt("catalogId", entity.getEntity().getId());

                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                        // Same restart of the one-second counter as in the confirm path, so
                        // exactly one tick chain runs.
                        times = 0;
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                        Log.i(LIVE_TAG, "liveBack96kWatch start");

                    } else if ("LIVE".equals(material)) {//网页回放
                        if (TextUtils.isEmpty(entity.getEntity().getBackCode())) {
                            Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        String webUrl = entity.getEntity().getBackCode();
                        bundle.putString("WEB_URL", webUrl);
                        bundle.putString("title", entity.getEntity().getCatalogName());
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("PLAN_ID", planId);
                        bundle.putInt("catalogId", entity.getEntity().getId());

                        startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        times = 0;
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                    }
                } else if (playStatus == 1) {//正在推流
                    // Same play-type and billing choice as in the confirm path.
                    if ("96K".equals(entity.getEntity().getMaterial().getPlayType())) {
                        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                        if (entity.getEntity().getMaterial().getLiveBilling() == 1) {
                            ClassroomEntryHelper helper = new ClassroomEntryHelper();
                            helper.join(this, entity.getLoginPlayer(), TextUtils.isEmpty(userName) ? "Android用户" : userName, entity.getEntity().getMaterial().getStudentCode(), new ClassroomEntryHelper.OnRoomEntryListener() {
                                @Override
                                public void onWaiting() {
                                    showLoadingView();
                                }

                                @Override
                                public void onSuccess() {
                                    showContentView();
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    showContentView();
                                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            enterLiveRoom(entity.getEntity().getMaterial().getRoomId(), entity.getEntity().getMaterial().getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, entity.getEntity().getLiveUserId(), logoUrl);
                        }
                    } else {
                        open3TRoom(entity.getEntity().getTliveParams().getRoomId(),
                                entity.getEntity().getTliveParams().getUserId(),
                                entity.getEntity().getTliveParams().getExpiresIn(),
                                entity.getEntity().getTliveParams().getSafeKey(),
                                entity.getEntity().getTliveParams().getTimeStamp(),
                                entity.getEntity().getTliveParams().getChannelId(),
                                entity.getRaceLamp().getText(),
                                entity.getRaceLamp().getColor(),
                                Integer.parseInt(entity.getRaceLamp().getFsize()),
                                entity.getRaceLamp().getStatus());
                    }
                }
            }
        }
    }

    /**
     * Logo URL, starting empty and replaced whenever a play code carries a video logo. The DWLive
     * player receives it as "LOGO".
     */
    String logoUrl = "";

    /**
     * Shows loading, builds the login info and starts the asynchronous DWLive login. The user id
     * falls back to Address.LIVE_ID when liveUserId is empty. The group id is the shop key, which
     * is also appended to the viewer name, and the student code is the viewer token.
     */
    private void enterLiveRoom(String roomId, String studentCode, String userName, String liveUserId, String url) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        if (TextUtils.isEmpty(liveUserId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else {
            loginInfo.setUserId(liveUserId);
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        loginInfo.setViewerName(userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(studentCode);


        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "userName：" + DemoApplication.shopKey + userName);
        Log.i("wtf", "live_Id：" + Address.LIVE_ID);
        Log.i("wtf", "live_user_Id：" + liveUserId);
        Log.i("wtf", "shopKey：" + DemoApplication.shopKey);


        // On success, opens LivePlayActivity with the live request code and starts the counter. It
        // then removes and re-adds the interval listener so it is registered only once, inserts a
        // study item and record, and starts the update engine on the UI thread.
        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                //直播间来源
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Intent intent = new Intent(ClassroomLiveDetailV2Activity.this, LivePlayActivity.class);
                intent.putExtra("LOGO", url);
                startActivityForResult(intent, LIVE_REQUEST_CODE);

                times = 0;
                // timeHandler was created on the main thread, so its ticks run there whichever
                // thread this callback arrives on.
                timeHandler.removeCallbacks(timeRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                Log.i(LIVE_TAG, "liveWatch start");

                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE",
                        1L, materialId, planId,
                        1, 0);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE",
                        1L, 1, planId, 1L);

                // View changes and the engine start are posted to the UI thread, together with
                // hiding the loading view.
                runOnUiThread(() -> {
                    showContentView();
                    StudyRecordHelper.getHelper().startUpdateEngine();
                });
            }

            @Override
            public void onException(DWLiveException e) {
                //登录失败返回异常信息
                runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(context, "进入直播间失败", Toast.LENGTH_SHORT).show();
                });
                Log.i(LIVE_TAG, "登录失败" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Created when the activity is constructed, so it posts to the main looper. It only drives
     * timeRunnable, and onDestroy clears it.
     */
    private Handler timeHandler = new Handler();

    /**
     * Start events repeat enterLiveRoom's start steps for the classroom-join path. Stop events
     * stop the counter, remove the listener, write the final state-2 item and record with the
     * elapsed seconds, and post the record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassroomLiveResult(LiveResultEvent event) {
        if (event.isStart()) {
            times = 0;
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 1000);
            Log.i(LIVE_TAG, "liveWatch start");

            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
            StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE",
                    1L, materialId, planId,
                    1, 0);
            StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE",
                    1L, 1, planId, 1L);
            StudyRecordHelper.getHelper().startUpdateEngine();

        } else {
            timeHandler.removeCallbacks(timeRunnable);
            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");

            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            // State 2 marks the final update; the interval listener only ever writes state 1.
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果在直播播放页面退出RESULT_OK
        if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {

            // Stops the counter, so times now holds this session's seconds. Progress is saved only
            // from 30 seconds: for example, 25 seconds saves nothing here, but the
            // StudyRecordHelper steps below still run.
            timeHandler.removeCallbacks(timeRunnable);
            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");


            // The id is widened to long only to be turned into text for the saved record.
            long catalog = catalogId;
            if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(
                        String.valueOf(courseId), String.valueOf(catalog), String.valueOf(times), "LIVE",
                        "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }


            // Kept so that a note opened later can show how long the last session lasted.
            watchTimes = times;
            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            // Replay result. When the intent carries data, the player's "time" extra becomes the
            // progress. When it carries none, the helper gets a state-1 update and posts the
            // record.
            watchTimes = times;
            timeHandler.removeCallbacks(timeRunnable);
            Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
            int playerPosition = 0;
            if (data != null) {
                playerPosition = data.getIntExtra("time", 0);
            } else {
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().updateItem(times, 1);
                StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
                StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
            }

            // The player's position is preferred when it is at least 30. Otherwise times is used
            // if it is at least 30. For example, position 12 and times 40 save progress 40;
            // position 12 and times 20 save nothing.
            if (playerPosition >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(
                        String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE",
                        "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(playerPosition));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            } else if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(
                        String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE",
                        "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending ticks so timeRunnable cannot run after the screen is gone. It also
        // clears the helper's listeners and stops its engine.
        timeHandler.removeCallbacksAndMessages(null);
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().stopUpdateEngine();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        // Only messages whose obj is "StudyPlayRecord" count here, with the player position in
        // arg1. They are saved only when the user, course and section ids are all at least 1 and
        // the position is at least 30.
        if ("StudyPlayRecord".equals(message.obj)) {
            int playerPosition = message.arg1;

            if (PreferencesUtils.getLong(context, Constant.USERIDKEY) >= 1 && courseId >= 1 && catalogId >= 1) {
                if (playerPosition >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(
                            String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE",
                            "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(playerPosition));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + playerPosition);

                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail each time the screen comes back, so buy, collect and stock state
        // reflect what happened on other screens. isInit and setOnce keep the pager from being
        // rebuilt or switching tabs again.
        presenter.getClassroomLiveDetail(PreferencesUtils.getLong(context, Constant.USERIDKEY), courseId, planId);
    }

    public void openAdvisory() {
        // An empty contact shows a toast. Otherwise the contact type chooses between the browser
        // and the dialer.
        if (!TextUtils.isEmpty(webUrl)) {
            if (isPhoneCall.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    @Override
    public void courseCollected(boolean success, String result, boolean isCollected) {
        // Both collect buttons are updated together with the same icon and text, so they always
        // show the same state. A failed request shows the presenter's message.
        if (success) {
            Drawable drawable;
            if (isCollected) {
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
                liveCollect.setText("已收藏");
                liveCollectBuy.setText("已收藏");
            } else {
                Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collect);
                liveCollect.setText("收藏");
                liveCollectBuy.setText("收藏");
            }
            //必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveCollectBuy.setCompoundDrawables(null, drawable, null, null);//只放上面
            liveCollect.setCompoundDrawables(null, drawable, null, null);//只放上面
        } else {
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.liveDetailBack, R.id.liveDetailShare, R.id.liveComment, R.id.liveQa, R.id.liveCollectBuy, R.id.liveCollect, R.id.livePay,
            R.id.liveAdvisory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liveDetailBack:
                // Back sets RESULT_OK before finishing, the same way the hardware back key does in
                // onKeyDown.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.liveDetailShare:
                //课程分享
                share();
                break;
            case R.id.liveAdvisory:
                openAdvisory();
                break;
            case R.id.liveComment:
                openComment();
                break;
            case R.id.liveQa:
                openAsk();
                break;
            case R.id.liveCollect:
            case R.id.liveCollectBuy:
                // Collecting requires a logged-in user. The presenter toggles the state, and the
                // outcome arrives in courseCollected.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                //课程收藏
                presenter.collectCourse(courseId);
                break;
            case R.id.livePay:
                //课程报名
                switch (status) {
                    case 0:
                        Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (isFull) {
                            ToastUtil.show("名额已满，请关注其它", 0);
                            break;
                        }

                        // A user id below 1 counts as logged out here. Login is opened with login
                        // type 2 rather than bundleHere.
                        if (PreferencesUtils.getLong(context, Constant.USERIDKEY) < 1) {
                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                            startActivity(intent);
                        } else {
                            applyCourse();
                        }
                        break;
                    case 2:
                        Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(this, "课程已售罄", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(this, "课程已停售", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case R.id.liveAddMarks:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                openNote();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK and finishes, then the event still passes to the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param text   跑马灯文字
     * @param fsize  跑马灯字号
     * @param status 是否显示跑马灯
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timestamp, int channelId,
                            String text, String color, int fsize, boolean status) {
        // Requests storage, camera, microphone and phone-state permissions together. RxPermissions
        // emits one Boolean that is false if any of them is refused, and then a toast says they
        // are needed to enter the room.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @description 记笔记
     */
    public void openNote() {
        // Passes the live counter times, which may still be running, and watchTimes from the last
        // finished session.
        NoteDialog.create(courseId, courseId, catalogId, times, null, watchTimes).show(getSupportFragmentManager(), "NoteDialog");
    }

    /**
     * @description 提问
     */
    public void openAsk() {
        // Uses the teacher and the question flag from the last play code; before any play code
        // they are 0 and false.
        AskDialog.create(courseId, courseId, catalogId, liveTeacherId, isLiveQa, null, 0).show(getSupportFragmentManager(), "AskDialog");
    }

    /**
     * @description 练习
     */
    public void openTest() {
        // Opens the practice dialog for the current course and section.
        TestDialog.create(courseId, courseId, catalogId, null, 0).show(getSupportFragmentManager(), "TestDialog");
    }

    /**
     * @description 评论
     */
    public void openComment() {
        // Opens the comment dialog for the current course and section. onOpenComment below uses it
        // too.
        CommentDialog.create(courseId, courseId, catalogId, null, 0).show(getSupportFragmentManager(), "CommentDialog");
    }

    /**
     * Lets other components open the comment dialog by posting an OpenCommentDialogEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenComment(OpenCommentDialogEvent event) {
        openComment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        if (!event.isAudio()) {
            if (localUserId != Constant.USERDEFAULTID) {
                if (isBuy) {
                    UsualDialog dialog = new UsualDialog();
                    dialog.setMessage("确定要在线预览本节随堂资料吗？");
                    dialog.setOnNegativeClickListener("我在想想", null);
                    dialog.setPositiveColor(R.color.main_color);
                    dialog.setOnPositiveClickListener("在线预览", () -> {
                        Intent intent = new Intent(this, PDFViewActivity.class);
                        intent.putExtra("PDF_URL", event.getUrl());
                        intent.putExtra("PDF_NAME", event.getName());
                        startActivity(intent);
                    });
                    dialog.show(getSupportFragmentManager(), "PreviewPdf");
                } else {
                    CoursePayPop coursePayPop = new CoursePayPop(this);
                    coursePayPop.setOnPayClickListener(() -> {
                        startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.CLASS_ID_KEY, "")
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                                .end());
                    });
                    coursePayPop.showPopupWindow();
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }

    /**
     * Checks login, then purchase, then the paper id. The live page shows OpenExamPop and other
     * callers get a confirm dialog; both open ExamBeginAcitivity. An empty paper id shows a
     * chapter or section toast, but nothing for exercises.
     */
    public void checkToCourseExam(int catalogId, String paperId, boolean chapter, boolean isExercise, boolean isLivePage) {
        if (localUserId != Constant.USERDEFAULTID) {
            if (isBuy) {
                if (!TextUtils.isEmpty(paperId)) {
                    if (isLivePage) {
                        OpenExamPop pop = new OpenExamPop(ClassroomLiveDetailV2Activity.this);
                        pop.setOnExamExitClickListener(new OpenExamPop.OnExamExitClickListener() {
                            @Override
                            public void onExamExitClick() {
                                Bundle bundle = new Bundle();
                                // The catalogId parameter shadows the field, so the exam opens for
                                // the section passed in, not the one last played.
                                bundle.putInt(Constant.CATALOG_ID, catalogId);
                                bundle.putInt(Constant.COURSEID, courseId);
                                bundle.putBoolean("Course", true);
                                bundle.putInt("PLAN_ID", planId);
                                startActivity(ExamBeginAcitivity.class, bundle);
                            }
                        });
                        pop.showPopupWindow();
                    } else {
                        UsualDialog dialog = new UsualDialog();
                        dialog.setMessage("即将进入随堂练习？");
                        dialog.setOnNegativeClickListener("我在想想", null);
                        dialog.setPositiveColor(R.color.main_color);
                        dialog.setOnPositiveClickListener("进入随堂练习", () -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constant.CATALOG_ID, catalogId);
                            bundle.putInt(Constant.COURSEID, courseId);
                            bundle.putBoolean("Course", true);
                            bundle.putInt("PLAN_ID", planId);
                            startActivity(ExamBeginAcitivity.class, bundle);
                        });
                        dialog.show(getSupportFragmentManager(), "PreviewPdf");
                    }
                } else {
                    if (!isExercise) {
                        if (chapter) {
                            // The chapter flag only chooses the wording of the toast.
                            showShortToast("该章节还没有上传课程!");
                        } else {
                            showShortToast("该小节还没有上传课程!");
                        }
                    }
                }
            } else {
                // A user who has not bought the course gets the pay popup. Its pay action opens
                // order submission with the detail's course type.
                CoursePayPop coursePayPop = new CoursePayPop(this);
                coursePayPop.setOnPayClickListener(() -> {
                    startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                            .putData(Constant.COURSEID, courseId)
                            .putData(Constant.COURSE_TYPE_KEY, courseType)
                            .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                            .end());
                });
                coursePayPop.showPopupWindow();
            }
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    /**
     * Adds one to times and schedules itself again 1000 ms later until removeCallbacks stops it.
     * times is reset only at session start, so after 45 ticks the stopped value is 45 seconds, and
     * that is what the result handlers record.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            Log.i(LIVE_TAG, "tick times=" + times);

            // Rescheduling on the same handler keeps the count on the main thread, where every
            // reader of times runs.
            timeHandler.postDelayed(this, 1000);
        }
    };
}
