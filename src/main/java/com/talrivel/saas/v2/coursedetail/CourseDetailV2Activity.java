/*
 * Drives a course detail screen that loads course details and the lesson directory through the
 * presenter, builds an introduction/directory pager, and decides the purchase button state.
 * Choosing a lesson always runs startCourse, then presenter.checkPlay, then (often only after the
 * previous lesson's study record is submitted) getVideoPlayCode. onPlayCodeSuccess then routes the
 * material to the inline PlayerView, the audio screen, live or replay rooms, a PDF viewer or a
 * document page. Study time is counted by tickUtils into playTime and playProgress and reported
 * through StudyRecordHelper. Random in-lesson checks pause playback until face or image
 * verification passes. Fragments and other screens talk to this activity through EventBus
 * messages, many of them sticky.
 */
package com.talrivel.saas.v2.coursedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.livemodule.ReplayPlayActivity;
import com.bokecc.livemodule.utils.ReplayEvent;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.DocDetailActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.CourseDirPlayContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.CourseShareEvent;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.OpenDownloadEvent;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.RandomCheckEvent;
import com.talrivel.saas.entity.RandomControlEvent;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.entity.SetPlayerEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.presenter.CourseDirPlayPresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.MathUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RandomCheckManager;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.TickUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.coursefragment.CourseDetailDirectoryV2Fragment;
import com.talrivel.saas.v2.coursedetail.coursefragment.CourseIntroductionFragment;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CoursePayPop;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.GotoCourseExamPop;
import com.talrivel.saas.widget.ImageVerificationDialog;
import com.talrivel.saas.widget.OffLineCoursePop;
import com.talrivel.saas.widget.PlayerView;
import com.talrivel.saas.widget.SlideViewPager;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter callbacks arrive through the CourseDirPlayContract.View methods (showCourseDetailData,
 * showCourseDirData, checkPlaySuccess, onPlayCodeSuccess, showDataError, courseCollected,
 * showDownload). GotoCourseExamPop calls back into onGotoCourseExamClick when the next directory
 * item is a question set instead of a material.
 */
public class CourseDetailV2Activity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity>
        implements CourseDirPlayContract.View, GotoCourseExamPop.OnGotoCourseExamClickListener {

    private final String VIDEO_TAG = "StudyRecode";
    private final int AUDIO_REQUEST_CODE = 603; // 音频播放界面
    /**
     * Request codes let onActivityResult tell which child screen returned: LIVE_REQUEST_CODE for
     * LivePlayActivity, LIVE_BACK_REQUEST_CODE for ReplayPlayActivity and WebPlaybackActivity, and
     * AUDIO_REQUEST_CODE for AudioPlayActivity.
     */
    private final int LIVE_REQUEST_CODE = 100;
    private final int LIVE_BACK_REQUEST_CODE = 200;

    /**
     * These views are not assigned anywhere in this class, yet initView and initVideoPlayer
     * dereference playerFrame, playerView and the others at once, so they must already be bound
     * when initView runs.
     */
    TextView detailCollect, coursePay;
    ImageView courseAdvisory;
    SlideViewPager courseDetailViewPager;
    CourseTabLayout courseDetailTabLayout;
    TextView courseComment, courseQa, courseDownload, detailCollectBuy;
    AppBarLayout appBarLayout;
    FrameLayout playerFrame, rootView;
    PlayerView playerView;

    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * mediaSign holds the sign from checkPlaySuccess until onPlayCodeSuccess clears it. While it
     * is non-empty, every onSubmitted callback from StudyRecordHelper uses it to request the play
     * code.
     */
    private String videoCode, courseImgUrl, orderNo, teacherName, courseName, mediaSign; // 视频的在线播放
    private String classId;
    private int teacherId; // 老师id
    /**
     * Read from the intent and consumed once in showCourseDirData, which then resets it to 0 so
     * later directory refreshes do not jump again.
     */
    private int playHisToryCatalogId; // 从历史记录点击进来播放
    /**
     * Set true only once the inline player has a video source (or the audio screen returns).
     * onRestart skips its refresh while it is true, and onUpdateProgressFromLocal only computes
     * local progress while it is true.
     */
    public boolean isVideoSource = false;  // 判断是不是视频播放
    public String isFreeStr = "";
    private CourseDetailDirectoryV2Fragment directoryFragment;
    public int courseId;
    public String courseType;
    public boolean isBuy;
    /**
     * isbuy comes from the detail's buy status and only shapes the pay button. isBuy is set by
     * EventBus events and gates feedback and document preview. init makes initTablayout run once.
     * isContinue marks a return from the audio screen, so the next prepare resumes instead of
     * restarting. canControl is true when the material's fastForward is 0.
     */
    private boolean isbuy, init, isLevel_2, isLevel_3, isQa, isContinue, canControl = true;
    private boolean setOnce = true; // 保证只设置一次
    /**
     * A value of 2 selects face verification in startFaceService, and any other value than 1
     * selects the image dialog. It also decides whether RandomCheckEvent carries canProgress (2)
     * or canControl.
     */
    private int controlSwitch = 1; // 课中抽查方式，为1时不进行验证
    private boolean audioAdvisoryShow = true, audioQaShow = true, audioDownloadShow = true, audioCommentShow = true; // 判断控件是否显示
    /**
     * Target directory indexes remembered by getNextCatalogId when the next item is a question
     * set. onGotoCourseExamClick writes them into changeDirUIMap together with isLevel_2 and
     * isLevel_3.
     */
    private int tempCatalogIndex, tempSubCatalogIndex;
    private boolean isScrolling;  // 是否正在滑动RecycleView
    private int adapterNowPos; // RecyclerView 当前位置
    private int catalogId; // 小节ID
    private int prevCatalogId; // 前面小节ID
    public String isPhoneCall; // 1在线咨询2电话咨询
    public String webUrl; // 咨询链接 电话
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Keys DIR_LEVEL_1 (entry in the directory's entity list), DIR_LEVEL_2 (catalog index),
     * DIR_LEVEL_3 (sub-catalog index, -1 when none) and DIR_LEVEL_ISCATALOG (whether the selection
     * is a catalog or one of its sub-catalogs). The same map object is handed to the directory and
     * to the audio screen.
     */
    private Map<String, Integer> changeDirUIMap; // 变换目录UI需要的参数
    private DirectoryMessage directoryMessage;
    public int packCourseId; // 套餐的子课程ID
    private GotoCourseExamPop gotoCourseExamPop; // 播放下个小节时候的试题pop提示框
    /**
     * startFaceService sets it to false, and a successful check sets it back. While it is false,
     * videoResume does nothing, and getChildFragmentData reopens verification instead of starting
     * a new lesson.
     */
    private boolean checkPass = true; // 验证是不是通过，默认通过

    /**
     * True when the running check belongs to the inline player (set in onPrepared). It is false
     * after a RandomControlEvent from another screen. It decides whether a passed check restarts
     * playerView or posts a sticky RandomCheckEvent for that other screen.
     */
    private boolean videoCheckType = true;
    private boolean canProgress = true;  // 是否允许拖动进度
    /**
     * Passed to WbCloudFaceVerifyHelper.checkFaceVerify as its first argument.
     */
    private boolean faceChecked = false; //是否已经检测成功
    /**
     * Lifecycle used here: ready (only when catalogFinish is 1), start on a fresh prepare, pause
     * and resume with playback, reset after a passed check, and close on completion or destroy.
     */
    private final RandomCheckManager randomCheckManager = new RandomCheckManager();

    /**
     * Filled in onPlayCodeSuccess from the play-code entity and read only by
     * onUpdateProgressFromLocal. sourceFinish gates the local calculation, sourceDuration is the
     * video length and sourceTotalDuration is the previously recorded watch time.
     */
    private int sourceFinish = 1, sourceDuration = 0, sourceTotalDuration = 0;
    /**
     * Set first in onDestroy so the onSubmitted callback caused by the final submit does not start
     * another play-code request.
     */
    private boolean destroyed = false;
    /**
     * Millisecond position returned from the audio screen. onPrepared seeks to it in preference to
     * playProgress, and getChildFragmentData clears it when the user picks another lesson.
     */
    private int audioCurrentDuration;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.courseDetailContent);
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        return new CourseDirPlayPresenter(this);
    }

    /**
     * attachView runs first because the rest of setup and later callbacks go through mPresenter.
     * The intent extras are read before the player and pop are wired.
     */
    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        RecordStudyTools.getInstance().savePageCount("2");
        getIntentData();
        initVideoPlayer();
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);

        // onCheck fires when the manager decides a check is due, and it opens verification.
        // onCheckSuccess is the path back after a passed face check: it restarts the inline player
        // or, for a check raised by another screen, posts a sticky success event.
        randomCheckManager.setOnCheckListener(new RandomCheckManager.OnCheckListener() {
            @Override
            public void onCheck(int type) {
                startFaceService();
            }

            @Override
            public void onCheckSuccess(boolean success) {
                if (success) {
                    checkPass = true;
                    if (videoCheckType) {
                        randomCheckManager.reset();
                        playerView.setCheckIsPass(true);
                        playerView.start();
                    } else {
                        // Arguments are passed=true, then the progress flag chosen by
                        // controlSwitch, then false. startFaceService posts the opposite form
                        // (false, flag, true) when a check begins.
                        EventBus.getDefault().postSticky(new RandomCheckEvent(true, controlSwitch == 2 ? canProgress : canControl, false));
                    }
                }
            }
        });
    }

    /**
     * Every extra has a fallback (courseId falls back to Constant.DEFAULT_COURSEID, numeric ids to
     * 0, strings to null), so later code must handle null courseType, orderNo and classId.
     */
    private void getIntentData() {
        //获取课程id
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        planId = getIntent().getIntExtra("PLAN_ID", 0);

        //从继续按钮进来继续播放需要单独拎出来
        continueSubCourseId = getIntent().getIntExtra("SUB_COURSE_ID", 0);
        faceChecked = getIntent().getBooleanExtra("FACE_CHECKED", false);
        checkContractStatus(String.valueOf(courseId));

        // The empty view is shown but the method does not return, so the other extras are still
        // read and initData still requests the detail with the default id.
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("没有有效的课程");
        }
        //获取课程类别
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    /**
     * Called from every showCourseDetailData, but the init flag limits it to the first call, so
     * refreshDetail and onRestart never rebuild the pager. The first two titles are always
     * present, and the comment and interactive titles are appended only when their switches are
     * on. Only two fragments exist, so tabs past index 1 scroll inside the introduction list
     * instead of changing pages.
     */
    private void initTablayout(boolean isComment, boolean isInteractive, boolean isAdvisory) {
        if (init) {
            return;
        }
        init = true;
        String[] list = getResources().getStringArray(R.array.courseDetailTopTab);
        List<String> topTabTextList = new ArrayList<>();
        topTabTextList.add(list[0]);
        topTabTextList.add(list[1]);
        if (isComment) {
            topTabTextList.add(list[2]);
        }
        if (isInteractive) {
            topTabTextList.add(list[3]);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt("PLAN_ID", planId);
        // The directory and introduction fragments get the selected sub-course id when one is
        // known; otherwise they get courseId. At first creation packCourseId is still 0, so this
        // is courseId.
        bundle.putInt("PACK_ID", packCourseId > 0 ? packCourseId : courseId);
        bundle.putInt("CATALOG_ID", playHisToryCatalogId);
        bundle.putInt("SUB_COURSE_ID", continueSubCourseId);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putBoolean("comment", isComment);
        bundle.putBoolean("interactive", isInteractive);
        if (null != orderNo && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        directoryFragment = new CourseDetailDirectoryV2Fragment();
        directoryFragment.setArguments(bundle);
        final CourseIntroductionFragment introductionFragment = new CourseIntroductionFragment();
        introductionFragment.setArguments(bundle);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(introductionFragment);
        fragments.add(directoryFragment);
        // A limit equal to the page count (2) keeps both fragments alive, so
        // directoryFragment.directoryAdapter stays reachable from onActivityResult,
        // updateCatalogProgress and findPreviousCatalogId.
        courseDetailViewPager.setOffscreenPageLimit(fragments.size());
        courseDetailViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        courseDetailTabLayout.setTabTitle(topTabTextList.toArray(new String[0]));
        courseDetailTabLayout.setOnTabClickListener(new CourseTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // The introduction's list is null until that fragment has built its view, and tab
                // clicks before then are ignored.
                if (introductionFragment.courseDetailListView == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) introductionFragment.courseDetailListView.getLayoutManager();

                // Stopping the fling and clearing isScrolling keeps the programmatic scroll below
                // from feeding back into onScrolled and moving the tab highlight again.
                introductionFragment.courseDetailListView.stopScroll();
                isScrolling = false;
                switch (index) {
                    case 0: // 详情
                        courseDetailViewPager.setCurrentItem(0);
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        layoutManager.setStackFromEnd(false);
                        // While the player is active the header is left as it is. Otherwise the
                        // app bar is collapsed so the chosen section sits at the top.
                        if (playerView.isActive()) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;

                    case 1: // 目录
                        courseDetailViewPager.setCurrentItem(1);
                        if (playerView.isActive()) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                    case 2: // 评论
                        courseDetailViewPager.setCurrentItem(0);
                        // Cases 2 and 3 stay on page 0 and scroll the introduction list to items 1
                        // and 2 respectively, so the list is assumed to keep those sections at
                        // those positions.
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        layoutManager.setStackFromEnd(false);
                        if (playerView.isActive()) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                    case 3: // 互动
                        courseDetailViewPager.setCurrentItem(0);
                        layoutManager.scrollToPositionWithOffset(2, 0);
                        layoutManager.setStackFromEnd(false);
                        if (playerView.isActive()) {
                            return;
                        }
                        appBarLayout.setExpanded(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Tabs follow the list only after a user drag, because only SCROLL_STATE_DRAGGING sets
        // isScrolling. Item 0 maps to tab 0, and item n maps to tab n+1 because tab 1 is the
        // directory page. For example, first visible item 1 highlights tab 2 and item 2 highlights
        // tab 3.
        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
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
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    adapterNowPos = layoutManager.findFirstVisibleItemPosition();
                    if (adapterNowPos == 0) {
                        courseDetailTabLayout.setCurrentTab(adapterNowPos);
                    } else {
                        courseDetailTabLayout.setCurrentTab(adapterNowPos + 1);
                    }
                }
            }
        };
        // The introduction's list exists only once that fragment has built its view.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == introductionFragment && introductionFragment.courseDetailListView != null) {
                    introductionFragment.courseDetailListView.addOnScrollListener(scrollListener);
                }
            }
        }, false);
    }

    /**
     * Sets the player frame height before any source is loaded, then installs the listener that
     * ties player events to the tick counter, the random-check manager, the study record and the
     * app bar behaviour.
     */
    private void initVideoPlayer() {
        //初始化播放器信息
        ViewGroup.LayoutParams params = playerFrame.getLayoutParams();
        params.height = (int) DensityUtil.getVideoHeight(this);
        playerFrame.setLayoutParams(params);

        playerView.setOnPlayerListener(new PlayerView.OnPlayerListener() {
            @Override
            public void onPrepared() {
                Log.e("wtf", "onPrepared");
                showContentView();
                videoCheckType = true;
                if (!isContinue) {
                    randomCheckManager.start();
                    tickUtils.start();

                    StudyRecordHelper
                            .getHelper()
                            .insert(courseId, packCourseId, catalogId, materialId,
                                    "VIDEO", !canControl ? 1 : 0, planId);
                } else {
                    randomCheckManager.resume();
                    tickUtils.resume();
                }
                isContinue = false;//执行一次清空其他使用的地方。
                if (audioCurrentDuration != 0) {
                    playerView.seekTo(audioCurrentDuration);
                } else {
                    playerView.seekTo(playProgress * 1000L);
                }
                // Stores the LASTHITORY preference flag as true once a video has actually
                // prepared.
                PreferencesUtils.putBoolean(CourseDetailV2Activity.this, Constant.LASTHITORY, true);
            }

            // A failed source stops counting and checks so no study time accrues, and it frees the
            // header to scroll.
            @Override
            public void onError(String what) {
                Log.e("wtf", "onError:" + what);
                showContentView();
                banAppBarScroll(true);
                tickUtils.pause();
                randomCheckManager.pause();
            }

            // Hands playback to AudioPlayActivity only past 2000 ms of position. The bundle
            // carries everything the audio screen needs to continue the same lesson, including the
            // directory, the index map and the visibility flags mirrored from
            // showCourseDetailData.
            @Override
            public void onSwitchAudio(long position) {
                if (position > 2000L) {
                    Bundle bundle = BundleFactory
                            .builder()
                            .putData(Constant.COURSE_URL_KEY, videoCode)
                            .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                            .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                            .putData(Constant.COURSE_NAME, courseName)
                            .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO)
                            .putData(Constant.COURSEID, courseId)
                            .putData(Constant.ORDER_NUM_KEY, orderNo)
                            .putData("IS_BUY", isBuy)
                            .putData("ADVISORY_SHOW", audioAdvisoryShow)
                            .putData("QA_SHOW", audioQaShow)
                            .putData("DOWNLOAD_SHOW", audioDownloadShow)
                            .putData("COMMENT_SHOW", audioCommentShow)
                            .putData("SUB_COURSE_ID", packCourseId > 0 ? packCourseId : courseId)
                            .putData("CAN_CONTROL", canControl)
                            .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                            .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                            .end();
                    // Non-package courses send -1 as PACKCOURSE_ID on this path; moveToAudioPlay
                    // sends 0 in the same case.
                    if (courseType.equals(Constant.PACKAGE)) {
                        bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
                    } else {
                        bundle.putInt(Constant.PACKCOURSE_ID, -1);
                    }
                    EventBus.getDefault().postSticky(new RandomCheckEvent(true, canProgress, false));
                    bundle.putString("WEB_URL", webUrl);
                    bundle.putString("isPhone", isPhoneCall);
                    bundle.putBoolean(Constant.IS_QUESTION, isQa);
                    bundle.putBoolean("isContinue", true);
                    bundle.putInt(Constant.TEACHERID_KEY, teacherId);
                    bundle.putInt(Constant.CATALOG_ID, catalogId);
                    bundle.putInt("play_position", (int) position);
                    bundle.putInt("PLAN_ID", planId);
                    bundle.putInt("play_time", playTime);
                    bundle.putBoolean("CAN_QUESTION", isQa);
                    startActivityForResult(AudioPlayActivity.class, bundle, AUDIO_REQUEST_CODE);
                    // Position is in milliseconds, so 125400 stores 125. isVideoSource becomes
                    // false because the audio screen now owns playback.
                    playProgress = (int) (position / 1000);//记录当前播放进度
                    isVideoSource = false;
                }

            }

            // The same PlayerView instance is moved between the embedded frame and the full-screen
            // root container rather than recreated. The marquee is restarted after every move.
            @Override
            public void onScreenChanged(boolean isFullMode) {
                if (isFullMode) {
                    playerFrame.removeView(playerView);
                    rootView.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    rootView.removeView(playerView);
                    playerFrame.addView(playerView);
                }
                playerView.startMarquee();
            }

            // Start and pause keep tickUtils and the check manager in step with the player.
            // pauseFromUser records who paused, and when it is true videoPause and videoResume
            // become no-ops, so lifecycle events do not override a deliberate pause.
            @Override
            public void onPlayerStart() {
                Log.e("wtf", "onStart");
                pauseFromUser = false;
                banAppBarScroll(false);
                tickUtils.resume();
                randomCheckManager.resume();
            }

            @Override
            public void onPlayerPause() {
                Log.e("wtf", "onPause");
                pauseFromUser = true;
                banAppBarScroll(true);
                tickUtils.pause();
                randomCheckManager.pause();
            }

            // The player reports a failed check, so the same verification flow as a scheduled
            // check is opened.
            @Override
            public void onCheckFailed() {
                startFaceService();
            }

            // Tapping the cover sends guests to login with bundleHere. Otherwise it plays whatever
            // changeDirUIMap currently points at, which after loading is the first item with
            // material found by fromDirFirst.
            @Override
            public void onCoverPlay() {
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startCourse();
                }
            }

            // On completion the record is updated with the full video length in seconds and state
            // 2 (the other calls use 1), then submitted. Checks are closed rather than paused
            // because the lesson is over.
            @Override
            public void onCompletion() {
                Log.e("wtf", "onCompletion");
                playerView.requireFullscreen(false);
                banAppBarScroll(true);
                tickUtils.pause();
                randomCheckManager.close();
                int duration = (int) (playerView.getDuration() / 1000);

                StudyRecordHelper.getHelper().update(playTime, duration, catalogId, 2);
                StudyRecordHelper.getHelper().submit("VIDEO", catalogId,false);
                LogUtils.i(VIDEO_TAG, "completion");
            }
        });
    }

    public void setExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded);
    }

    /**
     * true puts SCROLL and EXIT_UNTIL_COLLAPSED on the first app bar child so the header can
     * scroll away (used when paused, failed or finished). false clears the flags on the params
     * object so the header stays while playing.
     */
    public void banAppBarScroll(boolean isBan) {
        if (isBan) {
            View appBarChildAt = appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) appBarChildAt.getLayoutParams();
            appBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarChildAt.setLayoutParams(appBarParams);
        } else {
            View appBarChildAt = appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) appBarChildAt.getLayoutParams();
            appBarParams.setScrollFlags(0);
        }
    }

    /**
     * Resets all four keys to 0, then lets fromDirFirst move them to the first playable item. If
     * nothing playable exists, DIR_LEVEL_1 is left at the last entry index because fromDirFirst
     * writes it on every outer pass.
     */
    private void initDirUIMap() {
        //初始化map
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        fromDirFirst();
    }

    /**
     * The interval listener is registered before the first request so the record helper's
     * callbacks reach this screen. directoryMessage must exist before showCourseDirData posts it.
     */
    @Override
    protected void initData() {
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        directoryMessage = new DirectoryMessage();
        mPresenter.getCourseDetail(String.valueOf(courseId), planId);
    }

    /**
     * Only hides the download button and clears the matching audio flag; nothing here shows it
     * again.
     */
    @Override
    public void showDownload(boolean isOpen) {
        if (!isOpen) {
            courseDownload.setVisibility(View.GONE);
            audioDownloadShow = false;
        }
    }

    /**
     * Each call also re-triggers the shop switch and directory requests, so a refresh reloads the
     * directory as well. The audio*Show flags mirror which tools are hidden so the audio screen
     * hides the same ones.
     */
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {
        detailEntity = data;
        // 详情
        courseImgUrl = data.getEntity().getImageMap().getMobileUrlMap().getLarge();
        playerView.setCover(courseImgUrl);
        //用于显示哪些控件
        if (!data.getShopDataSwitch().getCourseEval()) {
            courseComment.setVisibility(View.GONE);
            audioCommentShow = false;
        }
        if (!data.getShopDataSwitch().getCourseInte()) {
            courseQa.setVisibility(View.GONE);
            audioQaShow = false;
        }
        if (!data.getShopDataSwitch().getCourseCons()) {
            courseAdvisory.setVisibility(View.GONE);
            audioAdvisoryShow = false;
        }

        // 判断收藏状态
        if (data.isFavorites()) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // drawable's minimum size first.
            Drawable right = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            detailCollectBuy.setCompoundDrawables(null, right, null, null);
            detailCollect.setCompoundDrawables(null, right, null, null);
            detailCollectBuy.setText("已收藏");
            detailCollect.setText("已收藏");
        }

        initTablayout(data.getShopDataSwitch().getCourseEval(),
                data.getShopDataSwitch().getCourseInte(), data.getShopDataSwitch().getCourseCons());
        mPresenter.getShopSwitch();

        mPresenter.getCourseDirectory(
                String.valueOf(courseId),
                String.valueOf(courseId),
                planId
        );

        // isbuy keeps its previous value when the response has no buy status.
        if (detailEntity.getEntity().getCourseBuyStatus() != null) {
            isbuy = detailEntity.getEntity().getCourseBuyStatus().isBuy();
        }

        // 判断按钮状态
        if (localUserId == Constant.USERDEFAULTID) { // 没登录的情况
            if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                coursePay.setText("免费报名");
            } else if (detailEntity.getSealSwitch() == 2) {
                if (detailEntity.getEntity().getMemberCourse() == 1) {
                    coursePay.setText("会员课程，立即开通学习");
                } else {
                    coursePay.setText("马上报名");
                }
            } else {
                coursePay.setText("马上报名");
            }
        } else { // 登录的情况
            if (isbuy) { // 购买过的情况
                boolean isPackage = detailEntity.getEntity().isPackageX();
                if (isPackage) {
                    if ((detailEntity.getEntity().getCourseBuyStatus() != null) && detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 0) {
                        coursePay.setText("立即激活");
                    } else {
                        coursePay.setVisibility(View.GONE);
                        detailCollectBuy.setVisibility(View.GONE);
                        // setOnce makes the jump to the directory tab happen only on the first
                        // load, so later refreshes do not move the user off the tab they chose.
                        if (setOnce) {
                            courseDetailViewPager.setCurrentItem(1);
                            courseDetailTabLayout.setCurrentTab(1);
                        }
                        setOnce = false;
                    }
                } else {
                    coursePay.setVisibility(View.GONE);
                    detailCollectBuy.setVisibility(View.GONE);
                    if (setOnce) {
                        courseDetailViewPager.setCurrentItem(1);
                        courseDetailTabLayout.setCurrentTab(1);
                    }
                    setOnce = false;
                }
            } else { // 未购买过的情况
                if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    coursePay.setText("免费报名");
                } else if (detailEntity.getSealSwitch() == 2) { // 2为会员
                    if (detailEntity.getEntity().getMemberCourse() == 1) {
                        coursePay.setText("会员课程，立即开通学习");
                    } else {
                        coursePay.setText("马上报名");
                    }
                } else {
                    coursePay.setText("马上报名");
                }
            }
        }

        // Runs after the text above and overwrites it for statuses 2 to 5. onViewClicked blocks
        // purchase by matching these exact strings, so the two places must stay identical.
        switch (detailEntity.getEntity().getStatus()) {   // 用于判断上面的购买按钮字段
            case 1: // 上架
                break;
            case 2: // 下架
            case 3: // 下架
                coursePay.setText("课程已下架");
                break;
            case 4: // 已售罄
                coursePay.setText("课程已售罄");
                break;
            case 5: // 已停售
                coursePay.setText("课程已停售");
                break;
            default:
                break;
        }
    }

    public void refreshDetail() {
        //更新课程进度
        mPresenter.getCourseDetail(String.valueOf(courseId), planId);
    }

    /**
     * A null directory still posts the sticky message unchanged so listeners stop waiting.
     * Otherwise the message is filled with what 21 and posted sticky, so a directory fragment that
     * subscribes later still receives it. initDirUIMap then selects the first playable item.
     */
    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity data) {
        // 目录数据被获取
        if (null == data) {
            // 目录不存在
            EventBus.getDefault().postSticky(directoryMessage);
        } else {
            directoryEntity = data;
            directoryMessage.what = 21;
            directoryMessage.courseType = courseType;
            directoryMessage.teacherName = teacherName;
            directoryMessage.courseId = courseId;
            directoryMessage.directoryEntity = directoryEntity;
            EventBus.getDefault().postSticky(directoryMessage);
            initDirUIMap();
        }
        //刷新直接跳转到指定小节
        if (playHisToryCatalogId > 0) {
            findCurrentPlayCatalog();
            playHisToryCatalogId = 0;
        }
    }


    /**
     * Searches catalogs and their sub-catalogs for playHisToryCatalogId. On a match it hands a
     * CourseMessage with flag 24 to getChildFragmentData of this screen alone, which turns it
     * into startCourse. Catalog matches use subIndex -1, and sub-catalog matches use the catalog
     * index as parentIndex. Each break only leaves the innermost loop, so scanning continues over
     * later entries.
     */
    private void findCurrentPlayCatalog() {
        if (directoryEntity != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = directoryEntity.getEntity();

            for (int i = 0; i < entityBeans.size(); i++) {
                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = entityBeans.get(i);
                if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeans = entityBean.getCourse().getCatalogList();

                    for (int j = 0; j < catalogListBeans.size(); j++) {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = catalogListBeans.get(j);
                        if (playHisToryCatalogId == catalogListBean.getId()) {
                            CourseMessage courseMessage = new CourseMessage();
                            courseMessage.flag = 24;
                            courseMessage.id = playHisToryCatalogId;
                            courseMessage.courseName = catalogListBean.getCatalogName();
                            //目录注意-1
                            courseMessage.parentIndex = j;
                            courseMessage.subIndex = -1;
                            courseMessage.courseIndex = i;
                            courseMessage.isCatalog = true;
                            getChildFragmentData(courseMessage);
                            break;
                        } else {
                            if (catalogListBean.getSubCatalogList() != null) {
                                for (int l = 0; l < catalogListBean.getSubCatalogList().size(); l++) {
                                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalog = catalogListBean.getSubCatalogList().get(l);
                                    if (playHisToryCatalogId == subCatalog.getId()) {
                                        CourseMessage courseMessage = new CourseMessage();
                                        courseMessage.flag = 24;
                                        courseMessage.id = playHisToryCatalogId;
                                        courseMessage.courseName = subCatalog.getCatalogName();
                                        courseMessage.parentIndex = j;
                                        courseMessage.subIndex = l;
                                        courseMessage.courseIndex = i;
                                        courseMessage.isCatalog = false;
                                        getChildFragmentData(courseMessage);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 课程检测
    private void startCourse() {
        try {
            // Before the directory arrives, changeDirUIMap is null and the outer catch swallows
            // the exception. A -1 in the top two keys means nothing playable is selected.
            if (changeDirUIMap.get(Constant.DIR_LEVEL_1) == -1 || changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == -1) {
                showShortToast("没有有效的课程!");
                return;
            }
            int catalogId;
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1));
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean = entityBean.getCourse();
                packCourseId = courseBean.getId();

                // A flag of 0 means a catalog-level selection, so only DIR_LEVEL_2 is read. Any
                // other value reads both DIR_LEVEL_2 and DIR_LEVEL_3.
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == Constant.ISCATALOG_YES) {
                    int level_3 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeans = courseBean.getCatalogList();
                    catalogId = catalogListBeans.get(level_3).getId();
                    isQa = false;
                    teacherId = 0;
                    if (catalogListBeans.get(level_3).getMaterial() != null) {
                        isQa = catalogListBeans.get(level_3).getMaterial().isTeacherQuestion();
                        teacherId = catalogListBeans.get(level_3).getMaterial().getTeacherId();
                    }

                    // 前一小节有子小节时取其最后一个子小节
                    if (level_3 == 0) {
                        prevCatalogId = 0;
                    } else {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogBean = courseBean.getCatalogList().get(level_3 - 1);
                        if (catalogBean.getSubCatalogList() != null) {
                            prevCatalogId = catalogBean.getSubCatalogList().get(catalogBean.getSubCatalogList().size() - 1).getId();
                        } else {
                            prevCatalogId = catalogBean.getId();
                        }
                    }
                } else {
                    // 小节的index值
                    int level_3 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    // 子小节的index值
                    int level_4 = changeDirUIMap.get(Constant.DIR_LEVEL_3);

                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = courseBean.getCatalogList().get(level_3).getSubCatalogList();
                    catalogId = subCatalogList.get(level_4).getId();
                    isQa = false;
                    teacherId = 0;
                    if (subCatalogList.get(level_4).getMaterial() != null) {
                        isQa = subCatalogList.get(level_4).getMaterial().isTeacherQuestion();
                        teacherId = subCatalogList.get(level_4).getMaterial().getTeacherId();
                    }

                    // The first sub-catalog looks back to the previous catalog with the same rule
                    // as above, and it never picks its own parent catalog. Later sub-catalogs use
                    // their preceding sibling; for example, level_4 2 gives the id of sub-catalog
                    // 1.
                    if (level_4 == 0) {
                        if (level_3 == 0) {
                            prevCatalogId = 0;
                        } else {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogBean = courseBean.getCatalogList().get(level_3 - 1);
                            if (catalogBean.getSubCatalogList() != null) {
                                prevCatalogId = catalogBean.getSubCatalogList().get(catalogBean.getSubCatalogList().size() - 1).getId();
                            } else {
                                prevCatalogId = catalogBean.getId();
                            }
                        }
                    } else {
                        prevCatalogId = subCatalogList.get(level_4 - 1).getId();
                    }
                }

                showLoadingView();
                mPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId),
                        String.valueOf(courseId), String.valueOf(prevCatalogId), planId);

                // The directory highlight and the question-panel state (sticky UpdateQusEvent) are
                // updated before the check result arrives, so they already show the new item even
                // if playback is refused.
                changeDirUIState();
                EventBus.getDefault().postSticky(new UpdateQusEvent(isQa, teacherId, catalogId));
            } catch (Exception e) {
                Logger.i(e.getMessage());
                showShortToast("没有有效的课程!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 定位到第一个有素材的小节
    private void fromDirFirst() {
        try {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = directoryEntity.getEntity();
            for (int i = 0; i < entityBeans.size(); i++) {
                changeDirUIMap.put(Constant.DIR_LEVEL_1, i);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeans = directoryEntity.getEntity().get(i).getCourse().getCatalogList();
                for (int j = 0; j < catalogListBeans.size(); j++) {
                    if (catalogListBeans.get(j).getMaterialId() > 0) {
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        return;
                    }
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogListBeans = catalogListBeans.get(j).getSubCatalogList();
                    if (subCatalogListBeans == null) {
                        continue;
                    }
                    for (int k = 0; k < subCatalogListBeans.size(); k++) {
                        if (subCatalogListBeans.get(k).getMaterialId() > 0) { // 判断里面是否有素材
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, k);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(e.getMessage());
        }
    }

    /**
     * Message what 1101 carries a Boolean purchase state and 1102 carries an order number String.
     * Both restart the current selection through startCourse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        if (message.what == 1101) {
            isBuy = (boolean) message.obj;
            startCourse();
        } else if (message.what == 1102) {
            orderNo = (String) message.obj;
            startCourse();
        }
    }

    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /**
     * Sticky, so share info posted before this screen registered is still received. Only messages
     * with what 120 are kept, and they are forwarded in the audio and document bundles.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage courseMessage) {
        if (courseMessage.what == 1102) {
            isBuy = true;
            orderNo = courseMessage.orderNo;
            teacherId = courseMessage.teacherId;
        }
    }

    /**
     * Only non-audio events are handled here. Guests go to login, buyers get a confirm dialog
     * before PDFViewActivity opens the event's URL, and non-buyers get the pay pop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        if (!event.isAudio()) {
            if (localUserId != Constant.USERDEFAULTID) {
                if (isBuy) {
                    final UsualDialog usualDialog = new UsualDialog();
                    usualDialog.setMessage("确定要在线预览本节随堂资料吗？");
                    usualDialog.setOnNegativeClickListener("我在想想", null);
                    usualDialog.setPositiveColor(R.color.main_color);
                    usualDialog.setOnPositiveClickListener("在线预览", () -> {
                        Intent intent = new Intent(CourseDetailV2Activity.this, PDFViewActivity.class);
                        intent.putExtra("PDF_URL", event.getUrl());
                        intent.putExtra("PDF_NAME", event.getName());
                        startActivity(intent);
                    });
                    usualDialog.show(getSupportFragmentManager(), "PreviewPdf");
                } else {
                    CoursePayPop coursePayPop = new CoursePayPop(this);
                    coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory
                            .builder()
                            .putData(Constant.COURSEID, Integer.valueOf(courseId))
                            .putData(Constant.COURSE_TYPE_KEY, courseType)
                            .putData(Constant.CLASS_ID_KEY, classId)
                            .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                            .end()));
                    coursePayPop.showPopupWindow();
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }


    /**
     * ORDER_NUM_KEY carries the sub-course id (or courseId) as an Integer on this path, unlike the
     * audio path, which sends orderNo.
     */
    private void moveToDocPage(PlayCodeInfoEntity data) {
        Log.i("yzLog", data.getEntity().getCatalogName());
        startActivity(DocDetailActivity.class, BundleFactory
                .builder()
                .putData(Constant.COURSE_NAME, data.getEntity().getCatalogName())
                .putData(Constant.COURSE_URL_KEY, data.getEntity().getMaterial().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, data.getEntity().getMaterial().getCreateTime())
                .putData(Constant.COURSE_STU_NUM, data.getEntity().getStudyNum())
                .putData(Constant.COURSE_CONTENT, data.getEntity().getMaterial().getArticleContext())
                .putData(Constant.COURSEID, courseId)
                .putData("PLAN_ID", planId)
                .putData("ADVISORY_SHOW", audioAdvisoryShow)
                .putData("COMMENT_SHOW", audioCommentShow)
                .putData("WEB_URL", webUrl)
                .putData("isPhone", isPhoneCall)
                .putData(Constant.CATALOG_ID, data.getEntity().getId())
                .putData(Constant.ORDER_NUM_KEY, Integer.valueOf(packCourseId > 0 ? packCourseId : courseId))
                .putData("materialId", Integer.valueOf(data.getEntity().getMaterial().getId()))
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end()
        );
    }

    /**
     * Checks are armed only when catalogFinish is 1, whatever planId is, and the sticky event
     * tells the audio screen whether dragging is allowed (lockCouProgress not 2). CAN_CONTROL
     * comes from this material's fastForward, not from the canControl field.
     */
    private void moveToAudioPlay(PlayCodeInfoEntity data) {
        videoCode = data.getEntity().getMaterial().getPlayUrl();
        courseName = data.getEntity().getCatalogName();
        int duration = 0;
        if (data.getEntity().getCoursePlayRecord() != null) {
            duration = data.getEntity().getCoursePlayRecord().getDuration() * 1000;
        }
        if (planId > 0 && data.getEntity().getCatalogFinish() == 1) {
            randomCheckManager.ready(data.getEntity().getFaceDiscernNum(), data.getEntity().getVideoDuration());
            EventBus.getDefault().postSticky(new RandomCheckEvent(true, data.getEntity().getLockCouProgress() != 2, false));
        } else if (data.getEntity().getCatalogFinish() == 1) {
            randomCheckManager.ready(data.getEntity().getFaceDiscernNum(), data.getEntity().getVideoDuration());
            EventBus.getDefault().postSticky(new RandomCheckEvent(true, data.getEntity().getLockCouProgress() != 2, false));
        }

        Bundle bundle = BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, duration == 0 ? 1000 : duration)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, data.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO)
                .putData("IS_BUY", isBuy)
                .putData("ADVISORY_SHOW", audioAdvisoryShow)
                .putData("QA_SHOW", audioQaShow)
                .putData("DOWNLOAD_SHOW", audioDownloadShow)
                .putData("COMMENT_SHOW", audioCommentShow)
                .putData("SUB_COURSE_ID", packCourseId > 0 ? packCourseId : courseId)
                .putData("CAN_CONTROL", data.getEntity().getFastForward() == 0)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end();
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, 0);
        }
        bundle.putString("WEB_URL", webUrl);
        bundle.putString("isPhone", isPhoneCall);
        bundle.putInt("materialId", data.getEntity().getMaterial().getId());
        bundle.putInt("PLAN_ID", planId);
        bundle.putBoolean("CAN_QUESTION", isQa);
        startActivityForResult(AudioPlayActivity.class, bundle, AUDIO_REQUEST_CODE);
    }

    /**
     * The first branch changes only the sub-catalog key and refreshes the directory. The other two
     * move to the remembered catalog, as a catalog-level or first-sub-catalog selection. The exam
     * opens for the catalogId field set when the pop was shown.
     */
    @Override
    public void onGotoCourseExamClick() {
        if (isLevel_3 && tempCatalogIndex == 0) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 && !isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {  // 后面有子集的情况
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putBoolean("Course", true);
        bundle.putInt("PLAN_ID", planId);
        startActivity(ExamBeginAcitivity.class, bundle);
        gotoCourseExamPop.dismiss();
    }

    /**
     * Posts a Message with what 1103 whose obj is the live map instance, not a snapshot, so later
     * changes to changeDirUIMap are visible to anyone who keeps it. The post is not sticky, so
     * only current subscribers receive it.
     */
    private void changeDirUIState() {
        // 通知目录更新选中的小节
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;
        EventBus.getDefault().post(message);
    }

    @Override
    public void showDataError(String message) {
        // Clears the loading view that startCourse showed. Then a not-purchased message opens the
        // pay pop, the logout string opens the logout dialog, the play-data message is silent, and
        // anything else is toasted.
        showContentView();
        if (message.contains("未购买")) {
            CoursePayPop coursePayPop = new CoursePayPop(this);
            coursePayPop.setOnPayClickListener(() -> {
                ToastUtil.showShort("购买");
                startActivity(SubmitOrderActivity.class, BundleFactory
                        .builder()
                        .putData(Constant.COURSEID, Integer.valueOf(courseId))
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end()
                );
            });
            coursePayPop.showPopupWindow();
        }else if(getResources().getString(R.string.logout).equals(message)){
            showLogoutDialog();
        } else if (!"播放数据失效".equals(message)) {
            showShortToast(message);
        }
    }

    /**
     * Moves changeDirUIMap to the item after the current one. For a sub-catalog that is its next
     * sibling, or after the last sibling the next catalog or that catalog's first child. For a
     * catalog it is its own first child. An item with materialId > 0 is selected, an item with no
     * material but questionIds shows the exam pop with the temp indexes, and anything else shows
     * the no-content toast.
     */
    private void getNextCatalogId() {
        Integer parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer subIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer subIndexX = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);

        List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = directoryEntity.getEntity();
        int parentListSize;
        if (isCatalog == Constant.ISCATALOG_NO) {
            parentListSize = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().size();
            // Example: subIndexX 1 in a list of 3 inspects sub-catalog 2. subIndexX 2 in the same
            // list falls to the next-catalog branch, and only when this catalog is not the
            // course's last.
            if (subIndexX < parentListSize - 1) { // 判断子小节后是否有下一个小节
                if (entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getMaterialId() > 0) {
                    catalogId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getId();
                    isQa = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getMaterial().isTeacherQuestion();
                    teacherId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, subIndexX + 1);
                    changeDirUIState();
                } else if (entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getMaterialId() == 0 &&
                        !TextUtils.isEmpty(entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getQuestionIds())) {
                    isLevel_3 = true;
                    tempSubCatalogIndex = subIndexX + 1;
                    catalogId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getId();
                    isQa = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getMaterial().isTeacherQuestion();
                    teacherId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX + 1).getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } else if (subIndexX == parentListSize - 1 && subIndex < entityBeans.get(parentIndex).getCourse().getCatalogList().size() - 1) {
                //判断下一个小节是否有内容
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean =
                        entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1);
                //是否有内容
                if (catalogListBean.getMaterialId() > 0) {
                    catalogId = catalogListBean.getId();
                    isQa = catalogListBean.getMaterial().isTeacherQuestion();
                    teacherId = catalogListBean.getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, subIndex + 1);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    changeDirUIState();
                } else if (catalogListBean.getMaterialId() == 0 && (!TextUtils.isEmpty(catalogListBean.getQuestionIds()))) {
                    isLevel_3 = false;
                    isLevel_2 = true;
                    tempCatalogIndex = subIndex + 1;
                    tempSubCatalogIndex = -1;
                    catalogId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1).getSubCatalogList().get(subIndexX).getId();
                    isQa = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1).getSubCatalogList().get(subIndexX).getMaterial().isTeacherQuestion();
                    teacherId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1).getSubCatalogList().get(subIndexX).getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                } else { // 如果对应的没有数据，就查找其子小节
                    try {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean bean = catalogListBean.getSubCatalogList().get(0);
                        if (bean.getMaterialId() > 0) {
                            catalogId = bean.getId();
                            isQa = bean.getMaterial().isTeacherQuestion();
                            teacherId = bean.getMaterial().getTeacherId();
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, subIndex + 1);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            changeDirUIState();
                        } else if (bean.getMaterialId() == 0 && (!TextUtils.isEmpty(bean.getQuestionIds()))) {
                            isLevel_3 = true;
                            isLevel_2 = true;
                            tempCatalogIndex = subIndex + 1;
                            tempSubCatalogIndex = 0;
                            catalogId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1).getSubCatalogList().get(subIndexX).getId();
                            isQa = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1).getSubCatalogList().get(subIndexX).getMaterial().isTeacherQuestion();
                            teacherId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex + 1).getSubCatalogList().get(subIndexX).getMaterial().getTeacherId();
                            gotoCourseExamPop.showPopupWindow();
                        } else {
                            showShortToast("该小节没有上传内容!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("没有有效的课程!");
                    }
                }
            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            // 添加子目录小节的方式获取下一个小节的id
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean;
            catalogListBean = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex);
            // A catalog without children leaves the selection unchanged.
            if (catalogListBean.getSubCatalogList() == null || catalogListBean.getSubCatalogList().isEmpty()) {
                return;
            }
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean firstChildBean = catalogListBean.getSubCatalogList().get(0);

            if (firstChildBean.getMaterialId() > 0) {
                catalogId = firstChildBean.getId();
                isQa = firstChildBean.getMaterial().isTeacherQuestion();
                teacherId = firstChildBean.getMaterial().getTeacherId();
                changeDirUIMap.put(Constant.DIR_LEVEL_2, subIndex);
                changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                changeDirUIState();
            } else if (firstChildBean.getMaterialId() == 0 && (!TextUtils.isEmpty(firstChildBean.getQuestionIds()))) {
                isLevel_3 = true;
                isLevel_2 = true;
                tempCatalogIndex = subIndex;
                tempSubCatalogIndex = 0;
                catalogId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX).getId();
                isQa = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX).getMaterial().isTeacherQuestion();
                teacherId = entityBeans.get(parentIndex).getCourse().getCatalogList().get(subIndex).getSubCatalogList().get(subIndexX).getMaterial().getTeacherId();
                gotoCourseExamPop.showPopupWindow();
            } else {
                showShortToast("该小节没有上传内容!");
            }
        }
    }

    /**
     * While the inline video holds the source, nothing is refreshed. Otherwise the detail is
     * reloaded (button state may change after purchase or login), the user id is re-read from
     * preferences, and a Message with what 1104 is posted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isVideoSource) {
            return;
        }
        mPresenter.getCourseDetail(String.valueOf(courseId), planId);
        localUserId = PreferencesUtils.getLong(CourseDetailV2Activity.this, Constant.USERIDKEY);
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
        LogUtils.i("StudyRecode", "refresh detail data");
    }

    /**
     * Returning before super skips the activity's default back handling when the player refuses.
     * Otherwise RESULT_OK is set before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!playerView.canBack()) {
                return false;
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back is disabled on the pop, so its finish button is the only exit and it closes this
     * screen.
     */
    public void popOffLine() {
        OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
        offLineCoursePop.setBackPressEnable(false);
        offLineCoursePop.showPopupWindow();
        offLineCoursePop.setOnFinishClickListener(() -> finish());
    }

    public void feedback() {
        if (isBuy) {
            Intent intent = new Intent(CourseDetailV2Activity.this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        } else {
            showShortToast("请购买后再评价!");
        }
    }

    /**
     * Logs into DWLiveReplay with the server's user id, or Address.LIVE_ID when empty, and the
     * shop key as group. On login it opens ReplayPlayActivity at playProgress. UI work in the
     * callbacks goes through runOnUiThread.
     */
    private void enterReplayRoom(String ccid, String roomid, String liveId, String recordId, String userName, String password, String logoUrl) {
        showLoadingView();
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        if (TextUtils.isEmpty(ccid)) {
            replayLoginInfo.setUserId(Address.LIVE_ID);
        } else {
            replayLoginInfo.setUserId(ccid);
        }
        replayLoginInfo.setGroupId(DemoApplication.shopKey);
        replayLoginInfo.setRoomId(roomid);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(userName);
        replayLoginInfo.setViewerToken(password);
        Log.i("demo", "ccId：" + ccid);
        Log.i("demo", "roomId：" + roomid);
        Log.i("demo", "liveId：" + liveId);
        Log.i("demo", "recordId：" + recordId);
        Log.i("demo", "userName：" + userName + DemoApplication.shopKey);
        DWLiveReplay.getInstance().startLogin(
                replayLoginInfo, new DWLiveReplayLoginListener() {

                    @Override
                    public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                        //跳转播放界面
                        runOnUiThread(() -> showContentView());
                        LiveSDKHelper.setGroupId(DemoApplication.shopKey);

                        Bundle bundle = new Bundle();
                        bundle.putInt("duration", playProgress);
                        bundle.putString("recordId", recordId);
                        bundle.putString("LOGO", logoUrl);
                        startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                    }

                    @Override
                    public void onException(DWLiveException e) {
                        runOnUiThread(() -> {
                            showContentView();
                            Toast.makeText(context, "回放失败", Toast.LENGTH_SHORT).show();
                        });
                        Log.i(VIDEO_TAG, "登录回放失败：" + e.getMessage());
                    }
                });
    }

    /**
     * isPhoneCall "1" opens webUrl in the in-app browser. Any other value treats webUrl as a phone
     * number for the dialer. An empty webUrl only shows a toast.
     */
    public void openAdvisory() {
        if (!TextUtils.isEmpty(webUrl)) {
            if (isPhoneCall.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                bundle.putString("TITLE", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                // 打开拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    @Override
    public void courseCollected(boolean isSuccess, String msg, boolean isCancel) {
        // When isCancel is true the collected icon and text are shown, and when it is false the
        // uncollected ones are. Both text views always change together.
        if (isSuccess) {
            Drawable right;
            if (isCancel) {
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                right = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
                detailCollect.setText("已收藏");
                detailCollectBuy.setText("已收藏");
            } else {
                Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
                right = ContextCompat.getDrawable(context, R.drawable.ic_detail_collect);
                detailCollect.setText("收藏");
                detailCollectBuy.setText("收藏");
            }
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            detailCollectBuy.setCompoundDrawables(null, right, null, null);
            detailCollect.setCompoundDrawables(null, right, null, null);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseAdvisory://咨询
                openAdvisory();
                break;
            case R.id.courseQa://提问
                openAsk();
                break;
            case R.id.courseComment://评价
                openComment();
                break;
            case R.id.courseDownload:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    break;
                }
                // Download needs storage permission. When granted, a sticky OpenDownloadEvent is
                // posted for the download UI to pick up.
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                downloadAsked = true;
                                EventBus.getDefault().postSticky(new OpenDownloadEvent());
                            } else {
                                Toast.makeText(context, "下载需要授权相关权限", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
            case R.id.courseDetailShare:
                //分享
                shareAsked = true;
                EventBus.getDefault().postSticky(new CourseShareEvent());
                break;
            case R.id.courseDetailBack:
                //返回
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.coursePay: //购买
                // Compares the button text against the status texts written in
                // showCourseDetailData and stops with a toast for a stopped, delisted or sold-out
                // course.
                switch (coursePay.getText().toString()) {
                    case "课程已停售":
                        Toast.makeText(this, "课程已停售", Toast.LENGTH_SHORT).show();
                        return;
                    case "课程已下架":
                        Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
                        return;
                    case "课程已售罄":
                        Toast.makeText(this, "课程已售罄", Toast.LENGTH_SHORT).show();
                        return;
                }

                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    break;
                }
                // Logged-in users do not buy here; a sticky SetPlayerEvent is posted and its
                // subscribers take over.
                EventBus.getDefault().postSticky(new SetPlayerEvent());
                break;
            case R.id.detailCollect:
            case R.id.detailCollectBuy:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    break;
                }
                mPresenter.collectCourse(courseId);
                break;
            case R.id.addMarks:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    break;
                }
                openNote();
                break;
        }
    }

    /**
     * Flag 24 messages come from the directory and from findCurrentPlayCatalog, called directly
     * (not over EventBus, so no other open detail screen takes them). The whole index
     * map is rewritten from the message, and a pending failed check reopens verification instead
     * of playing. isContinue is cleared so the next prepare is treated as a fresh start.
     */
    public void getChildFragmentData(CourseMessage courseMessage) {
        if (courseMessage.flag == 24) {
            courseName = courseMessage.courseName;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, courseMessage.courseIndex);
            if (courseMessage.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, courseMessage.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, courseMessage.subIndex);
            audioCurrentDuration = 0;//重置播放进度
            if (!checkPass) {
                startFaceService();
                return;
            }
            isContinue = false;
            startCourse();
        }
    }

    /**
     * needBuy 3 stops with a toast. Any other non-zero value opens the pay pop, with an expiry
     * title for 2. When neither play nor audition is allowed, the previous lesson must be finished
     * first.
     */
    @Override
    public void checkPlaySuccess(PlayCheckEntity playInfo) {
        showContentView();

        boolean play = playInfo.getEntity().isPlay(); //能播
        boolean vice = playInfo.getEntity().isAudition(); //试听
        int needBuy = playInfo.getEntity().getNeedBuy();

        if (needBuy == 3) {
            Toast.makeText(context, "课程已停售", Toast.LENGTH_SHORT).show();
            return;
        }

        if (needBuy != 0) {
            CoursePayPop coursePayPop = new CoursePayPop(this);
            coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory
                    .builder()
                    .putData(Constant.COURSEID, Integer.valueOf(courseId))
                    .putData(Constant.COURSE_TYPE_KEY, courseType)
                    .putData(Constant.CLASS_ID_KEY, classId)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end()));
            if (needBuy == 2) {
                coursePayPop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
            }
            coursePayPop.showPopupWindow();
            return;
        }

        if (!play && !vice) {
            ToastUtil.showShort("请先完成上一节的学习");
            return;
        }

        mediaSign = playInfo.getEntity().getSign();
        showLoadingView();
        // On a normal switch the previous lesson's record is updated and submitted first. The play
        // code is then requested from onSubmitted using mediaSign, so the new lesson starts only
        // after that submit returns. Coming back from the audio screen skips the submit and
        // requests it at once.
        if (!isContinue) {
            StudyRecordHelper.getHelper().update(playTime, playProgress, catalogId, 1);//查询下一节前先完成上一节的学习。
            if (isAudioContinue) {
                StudyRecordHelper.getHelper().submit("AUDIO", catalogId,false);
            } else {
                StudyRecordHelper.getHelper().submit("VIDEO", catalogId,false);
            }
            isAudioContinue = false;
        } else {
            mPresenter.getVideoPlayCode(mediaSign);
        }
    }

    /**
     * Clearing mediaSign first stops the next onSubmitted from requesting the code again.
     * Integer.parseInt needs the entity's course id to be numeric. catalogId and materialId are
     * updated here, and this is the point where the current lesson really changes.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfo) {
        showContentView();
        mediaSign = "";
        sourceFinish = playCodeInfo.getEntity().getCatalogFinish();
        sourceDuration = playCodeInfo.getEntity().getVideoDuration();
        sourceTotalDuration = playCodeInfo.getEntity().getCoursePlayRecord() != null ? playCodeInfo.getEntity().getCoursePlayRecord().getDurationCatalogNum() : 0;

        String flagType = playCodeInfo.getEntity().getMaterialTypeKey();
        String videoLogo = playCodeInfo.getVideoLogo() != null && playCodeInfo.getVideoLogo().getContextTreeMap() != null ? playCodeInfo.getVideoLogo().getContextTreeMap().getUrl() : "";
        subCourseId = Integer.parseInt(playCodeInfo.getEntity().getCourseId());
        catalogId = playCodeInfo.getEntity().getId();
        EventBus.getDefault().post(new RefreshCourseFeedBackEvent(subCourseId, catalogId));

        materialId = playCodeInfo.getEntity().getMaterial().getId();
        //控制拖动开关
        canProgress = playCodeInfo.getEntity().getLockCouProgress() != 2;
        canControl = playCodeInfo.getEntity().getFastForward() == 0;
        playProgress = 1;
        // The tick count is cancelled only for a new lesson; a continue keeps counting.
        if (!isContinue) {
            tickUtils.cancel();
        }

        // Example with a 300-second video: a watch duration of 200 resumes at 200. A duration of
        // 295 is not below 295, so playback starts at 1.
        if (playCodeInfo.getEntity().getCoursePlayRecord() != null && playCodeInfo.getEntity().getCoursePlayRecord().getWatchDuration() < (playCodeInfo.getEntity().getVideoDuration() - 5)) {
            //距离结束还小于5秒自动重播。
            playProgress = playCodeInfo.getEntity().getCoursePlayRecord().getWatchDuration();
        }
        isVideoSource = false;

        controlSwitch = playCodeInfo.getEntity().getControlSwitch();

        if (flagType.equals(Constant.VIDEO)) {
            //设置快进状态
            if (planId > 0 && playCodeInfo.getEntity().getCatalogFinish() == 1) {
                playerView.setFastForward(canProgress, playCodeInfo.getEntity().getLockCouSpeed() != 2);
                randomCheckManager.ready(playCodeInfo.getEntity().getFaceDiscernNum(), playCodeInfo.getEntity().getVideoDuration());
            } else {
                playerView.setFastForward(canControl, canControl);
                if (playCodeInfo.getEntity().getCatalogFinish() == 1) {
                    randomCheckManager.ready(playCodeInfo.getEntity().getFaceDiscernNum(), playCodeInfo.getEntity().getVideoDuration());
                }
            }

            if (playCodeInfo.getRaceLamp().getStatus()) {
                playerView.setMarqueeView(playCodeInfo.getRaceLamp().getText(),
                        playCodeInfo.getRaceLamp().getFsize(),
                        playCodeInfo.getRaceLamp().getColor());
            }
            playerView.setLogo(videoLogo);
            banAppBarScroll(false);
            appBarLayout.setExpanded(true);

            videoCode = playCodeInfo.getEntity().getMaterial().getPlayUrl();
            courseName = playCodeInfo.getEntity().getCatalogName();
            showLoadingView();
            playerView.setTitle(courseName);
            playerView.setAccountInfo(playCodeInfo.getEntity().getVideoUserId(), playCodeInfo.getEntity().getVideoApiKey());
            // The source is set last. onPrepared then seeks, starts counting and inserts the
            // record. isVideoSource becomes true for onRestart and local progress.
            playerView.setDataSource(videoCode);
            pauseFromUser = false;
            isVideoSource = true;
        } else if (flagType.equals(Constant.AUDIO)) {
            // Audio plays in its own screen, so the inline player is paused and pauseFromUser is
            // set to stop onResume from restarting it.
            moveToAudioPlay(playCodeInfo);
            playerView.pause();
            pauseFromUser = true;
        } else if (flagType.equals(Constant.LIVE)) {
            int liveType = playCodeInfo.getEntity().getLivePlayState();
            int isReplay = playCodeInfo.getEntity().getReplay();
            String userName = "Android用户";
            // Status 3 with replay 1 opens a replay, and status 1 enters the live room. The replay
            // sub-branches compare flagType against the literals "VIDEO" and "LIVE".
            if (liveType == 3 && isReplay == 1) { // 回放
                if ("VIDEO".equals(flagType)) {
                    String webName = playCodeInfo.getEntity().getCatalogName();
                    String webBackCode = playCodeInfo.getEntity().getBackCode();
                    // 把回放认为是视频课程 用本地播放界面
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, webName);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE, webBackCode);
                    bundle.putBoolean("isLiveBack", true);
                    bundle.putInt("duration", playProgress);
                    bundle.putInt("materialId", materialId);
                    bundle.putInt("packCourseId", packCourseId > 0 ? packCourseId : courseId);
                    bundle.putInt("courseId", courseId);
                    bundle.putInt("catalogId", playCodeInfo.getEntity().getId());
                    bundle.putInt("CAN_CONTROL", playCodeInfo.getEntity().getFastForward());
                    bundle.putString("LOGO", videoLogo);
                    startActivity(LocalVideoPlayActivity.class, bundle);
                } else if ("LIVE".equals(flagType)) {
                    // Every run of digits in the stored user name becomes one asterisk; for
                    // example, "a12b3" becomes "a*b*".
                    String name = PreferencesUtils.getString(CourseDetailV2Activity.this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                    if (!TextUtils.isEmpty(name)) {
                        userName = name;
                    }
                    String liveBackCode = playCodeInfo.getEntity().getBackCode();
                    // With no back code the method returns before the inline player is paused
                    // below.
                    if (TextUtils.isEmpty(liveBackCode)) {
                        Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // is3TBackCode sends the back code to WebPlaybackActivity as a URL. Otherwise
                    // the DWLiveReplay login is used with the material's room and student code.
                    if (playCodeInfo.isIs3TBackCode()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("WEB_URL", playCodeInfo.getEntity().getBackCode());
                        bundle.putString("title", playCodeInfo.getEntity().getCatalogName());
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", packCourseId > 0 ? packCourseId : courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("PLAN_ID", planId);
                        bundle.putInt("catalogId", playCodeInfo.getEntity().getId());
                        startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                    } else {
                        enterReplayRoom(playCodeInfo.getEntity().getLiveUserId(), playCodeInfo.getEntity().getMaterial().getRoomId(), playCodeInfo.getEntity().getLiveid(), playCodeInfo.getEntity().getRecordid(), userName, playCodeInfo.getEntity().getMaterial().getStudentCode(), videoLogo);
                    }
                }
            } else if (liveType == 1) { // 开始直播
                // The "96K" play type logs into DWLive. Any other type goes through open3TRoom,
                // which needs the race-lamp font size to parse as an int.
                if ("96K".equals(playCodeInfo.getEntity().getMaterial().getPlayType())) {
                    String name = PreferencesUtils.getString(CourseDetailV2Activity.this, Constant.USER_NAME_KEY);
                    if (TextUtils.isEmpty(name)) {
                        name = "Android用户";
                    }
                    enterLiveRoom(playCodeInfo.getEntity().getMaterial().getRoomId(), playCodeInfo.getEntity().getMaterial().getStudentCode(),
                            name, playCodeInfo.getEntity().getLiveUserId(), videoLogo);
                } else {
                    open3TRoom(playCodeInfo.getEntity().getTliveParams().getRoomId(),
                            playCodeInfo.getEntity().getTliveParams().getUserId(),
                            playCodeInfo.getEntity().getTliveParams().getExpiresIn(),
                            playCodeInfo.getEntity().getTliveParams().getSafeKey(),
                            playCodeInfo.getEntity().getTliveParams().getTimeStamp(),
                            playCodeInfo.getEntity().getTliveParams().getChannelId(),
                            playCodeInfo.getRaceLamp().getText(),
                            playCodeInfo.getRaceLamp().getColor(),
                            Integer.parseInt(playCodeInfo.getRaceLamp().getFsize()),
                            playCodeInfo.getRaceLamp().getStatus());
                }
            }
            playerView.pause();
            pauseFromUser = true;
        } else if (flagType.equals(Constant.ARTICLE)) {
            // A pdf article opens its first file only when the list is non-empty. Other article
            // types open the document page. The ARTICLE study records are inserted and the update
            // engine started in every case.
            if (playCodeInfo.getEntity().getMaterial().getArticleType().equals("pdf")) {
                if (playCodeInfo.getEntity().getMaterial().getArticlePdfList() != null && !playCodeInfo.getEntity().getMaterial().getArticlePdfList().isEmpty()) {
                    Intent intent = new Intent(CourseDetailV2Activity.this, PDFViewActivity.class);
                    intent.putExtra("PDF_URL", playCodeInfo.getEntity().getMaterial().getArticlePdfList().get(0).getUrl());
                    intent.putExtra("PDF_NAME", playCodeInfo.getEntity().getMaterial().getArticlePdfList().get(0).getName());
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, playCodeInfo.getEntity().getId());
                    intent.putExtra(Constant.ORDER_NUM_KEY, packCourseId);
                    intent.putExtra("materialId", playCodeInfo.getEntity().getMaterial().getId());
                    startActivity(intent);
                }
            } else {
                moveToDocPage(playCodeInfo);
            }
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId > 0 ? packCourseId : courseId,
                    playCodeInfo.getEntity().getId(), "ARTICLE", 1, playCodeInfo.getEntity().getMaterial().getId(), planId, 1, 0);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId > 0 ? packCourseId : courseId,
                    playCodeInfo.getEntity().getId(), "ARTICLE", 1, 1, planId, 1);
            StudyRecordHelper.getHelper().startUpdateEngine();
            playerView.pause();
            pauseFromUser = true;
        }
    }

    /**
     * Replay and live screens report status 1 start, 2 resume, 3 pause and 4 exit. Exit pauses
     * counting and submits with playTime used for both time and progress, with state 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent event) {
        switch (event.getStatus()) {
            case 1: // 开始播放
                tickUtils.start();
                StudyRecordHelper.getHelper().insert(courseId, packCourseId, catalogId, materialId, "LIVE", 0, planId);
                break;
            case 2: // 继续
                tickUtils.resume();
                break;
            case 3: // 暂停
                tickUtils.pause();
                break;
            case 4: // 退出
                tickUtils.pause();
                //退出直播提交一次
                StudyRecordHelper.getHelper().update(playTime, playTime, catalogId, 2);
                StudyRecordHelper.getHelper().submit("LIVE", catalogId,false);
                break;
        }
    }

    /**
     * Logs into DWLive with the viewer name suffixed by the shop key. On success it opens
     * LivePlayActivity, and on the UI thread it starts counting and inserts a LIVE record so live
     * time is tracked from entry.
     */
    private void enterLiveRoom(String roomId, String userToken, String userName, String ccId, String logoUrl) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        if (TextUtils.isEmpty(ccId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else {
            loginInfo.setUserId(ccId);
        }
        loginInfo.setGroupId(DemoApplication.shopKey);
        loginInfo.setViewerName(userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(userToken);
        DWLive.getInstance().startLogin(loginInfo,
                new DWLiveLoginListener() {
                    @Override
                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,PublishInfo publishInfo) {
                        LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                        Intent intent = new Intent(CourseDetailV2Activity.this, LivePlayActivity.class);
                        intent.putExtra("LOGO", logoUrl);
                        startActivityForResult(intent, LIVE_REQUEST_CODE);
                        runOnUiThread(() -> {
                            showContentView();
                            tickUtils.start();
                            StudyRecordHelper.getHelper().insert(courseId, packCourseId, catalogId, materialId, "LIVE", 0, planId);
                        });
                    }

                    @Override
                    public void onException(DWLiveException e) {
                        runOnUiThread(() -> {
                            showContentView();
                            showShortToast("进入直播间失败");
                        });
                        Log.i(VIDEO_TAG, "登录失败" + e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Requests the four permissions together. RxPermissions emits true only when all are granted,
     * and a refusal shows a toast.
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timeStamp, int channelId, String scroll, String color, int fontSize, boolean scrollStatus) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A continue from audio restores the lesson the audio screen ended on. The directory row
        // is highlighted, the owning sub-course and question settings come from that adapter item
        // (type 1 is a sub-catalog, anything else a catalog), and playability is rechecked, which
        // later reaches getVideoPlayCode directly because isContinue is true.
        if (resultCode == Activity.RESULT_OK && requestCode == AUDIO_REQUEST_CODE) {
            isContinue = data.getBooleanExtra("isContinue", false);
            if (isContinue) {
                isAudioContinue = data.getBooleanExtra("audioType", false);
                // A missing or zero position falls back to playProgress seconds in milliseconds;
                // for example, 80 gives 80000, so the player does not jump back to the start.
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0) > 0 ? data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0) : playProgress * 1000;//没有值进度条会滚回去
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                int catalogPosition = data.getIntExtra("catalog_position", 0);
                //刷新列表
                directoryFragment.directoryAdapter.setCheckId(catalogId);
                MultiItemEntity entity = directoryFragment.directoryAdapter.getItem(catalogPosition);
                if (entity == null) return;
                switch (entity.getItemType()) {
                    case 1:
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) entity;
                        packCourseId = subCatalogListBean.getCourseId();
                        if (subCatalogListBean.getMaterial() != null) {
                            isQa = subCatalogListBean.getMaterial().isTeacherQuestion();
                            teacherId = subCatalogListBean.getMaterial().getTeacherId();
                        }
                        break;
                    default:
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) entity;
                        packCourseId = catalogListBean.getCourseId();
                        if (catalogListBean.getMaterial() != null) {
                            isQa = catalogListBean.getMaterial().isTeacherQuestion();
                            teacherId = catalogListBean.getMaterial().getTeacherId();
                        }
                        break;
                }
                prevCatalogId = findPreviousCatalogId(entity);
                mPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId), planId);

                EventBus.getDefault().post(new UpdateQusEvent(isQa, teacherId, catalogId));
            }
            isVideoSource = true;
            // The time counted by the audio screen replaces playTime, so the next update reports
            // it.
            playTime = data.getIntExtra("times", 0); // 音频时间
        } else if (resultCode == Activity.RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            // Live and replay exits both pause counting and submit a LIVE record; live uses state
            // 2 and replay uses state 1.
            tickUtils.pause();
            //退出直播提交一次
            StudyRecordHelper.getHelper().update(playTime, playTime, catalogId, 2);
            StudyRecordHelper.getHelper().submit("LIVE", catalogId,false);
            LogUtils.i(VIDEO_TAG, "upload live record");
        } else if (resultCode == Activity.RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            tickUtils.pause();
            //退出回放提交一次
            StudyRecordHelper.getHelper().update(playTime, playTime, catalogId, 1);
            StudyRecordHelper.getHelper().submit("LIVE", catalogId,false);
            LogUtils.i(VIDEO_TAG, "upload live record");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }


    /**
     * Pauses on lifecycle only when the user has not already paused, and stops ticks and checks
     * with the player.
     */
    private void videoPause() {
        if (pauseFromUser) return;
        playerView.pause();
        tickUtils.pause();
        randomCheckManager.pause();
        LogUtils.i(VIDEO_TAG, "videoPause");
    }

    /**
     * Also waits for a pending verification (checkPass false), so leaving and returning to the
     * screen cannot bypass a check.
     */
    private void videoResume() {
        if (pauseFromUser) return;
        if (!checkPass) return;
        playerView.start();
        tickUtils.resume();
        randomCheckManager.resume();
        LogUtils.i(VIDEO_TAG, "videoResume");
    }

    /**
     * Each tick adds one to playTime and samples the player's position in seconds into
     * playProgress. onReset restarts playTime at 1.
     */
    private final TickUtils tickUtils = new TickUtils() {
        @Override
        public void onTick(int second) {
            playTime++;
            playProgress = (int) (playerView.getCurrentPosition() / 1000);
        }

        @Override
        public void onReset() {
            playTime = 1;
        }
    };

    /**
     * onUpdateInterval pushes the current counters as state 1. onUpdateProgressFromLocal estimates
     * the directory progress for check-enabled videos. onSubmitted shows the server's result and
     * continues a pending lesson switch.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper
                    .getHelper()
                    .update(playTime, playProgress, catalogId, 1);
        }

        @Override
        public void onUpdateProgressFromLocal() {
            if (sourceFinish == 1 && isVideoSource) {
                int progress = 1;
                // Rate = (playTime + sourceTotalDuration) / sourceDuration * 100 to 2 places. For
                // example, 120 + 60 over 300 gives 60.00% with progress 1; at 100 or more it is
                // capped at 100 with progress 2.
                double rate = MathUtils.multiply(MathUtils.divide(playTime + sourceTotalDuration, sourceDuration, 2), 100.0, 2);
                if (rate >= 100) {
                    rate = 100;
                    progress = 2;
                }
                Log.i(VIDEO_TAG, "从本地更新学习进度：" + progress + "/" + rate);
                updateCatalogProgress(catalogId, progress, MathUtils.setScale(rate, 2) + "%");
            }
        }

        @Override
        public void onSubmitted(boolean success, String msg, List<PostRecord.EntityBean> need) {
            Log.i(VIDEO_TAG, "submitted=" + success + "：" + msg);

            if (directoryFragment != null) {
                // Only the first returned entry is applied to the directory.
                if (success && !need.isEmpty()) {
                    int catalogId = need.get(0).getCatalogId();
                    int catalogFinish = need.get(0).getFinish();
                    String catalogProgress = need.get(0).getProgress();
                    updateCatalogProgress(catalogId, catalogFinish, catalogProgress);
                }
            }

            // This is the second half of the handoff started in checkPlaySuccess: a pending sign
            // means a new lesson waits for this submit.
            if (destroyed) return;
            if (TextUtils.isEmpty(mediaSign)) return;
            mPresenter.getVideoPlayCode(mediaSign);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyed is set before the final submit so its callback does not request a play code.
        // The last update and submit pass true and run before the helper is destroyed, then ticks
        // and the player are released.
        destroyed = true;
        randomCheckManager.close();

        StudyRecordHelper.getHelper().update(playTime, playProgress, catalogId, 1);
        StudyRecordHelper.getHelper().submit("VIDEO", catalogId, true);
        StudyRecordHelper.getHelper().destroy();

        tickUtils.cancel();
        playerView.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddStudyUpdate(AddStudyUpdateEvent event) {
        StudyRecordHelper.getHelper().startUpdateEngine();
    }

    /**
     * Events come from screens other than the inline player, so videoCheckType becomes false and a
     * passed check posts a sticky event instead of restarting playerView. Status 0 arms checks
     * only with an entity whose catalogFinish is 1. Statuses 1 to 3 start, resume and pause, and 4
     * re-verifies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRandomControlEvent(RandomControlEvent event) {
        videoCheckType = false;

        switch (event.getStatus()) {
            case 0: // 准备
                if (event.getPlayInfoEntity() == null) return;
                if (planId > 0 && event.getPlayInfoEntity().getEntity().getCatalogFinish() == 1) {
                    randomCheckManager.ready(event.getPlayInfoEntity().getEntity().getFaceDiscernNum(), event.getPlayInfoEntity().getEntity().getVideoDuration());
                } else {
                    if (event.getPlayInfoEntity().getEntity().getCatalogFinish() == 1) {
                        randomCheckManager.ready(event.getPlayInfoEntity().getEntity().getFaceDiscernNum(), event.getPlayInfoEntity().getEntity().getVideoDuration());
                    }
                }
                break;
            case 1: // 开始
                randomCheckManager.start();
                break;
            case 2: // 继续
                randomCheckManager.resume();
                break;
            case 3: // 暂停
                randomCheckManager.pause();
                break;
            case 4: // 重新验证
                startFaceService();
                break;
        }
    }

    /**
     * Does nothing when controlSwitch is 1. Otherwise it stops counting, checks and playback,
     * locks the player and posts a sticky failed event before asking for verification. Face
     * results go to saveCheckResult with the current second, catalog and material. In this file
     * checkPass returns to true for that path only in onCheckSuccess.
     */
    private void startFaceService() {
        if (controlSwitch == 1) return;
        tickUtils.pause();
        randomCheckManager.pause();
        checkPass = false;
        playerView.pause();
        playerView.setCheckIsPass(false);
        EventBus.getDefault().postSticky(new RandomCheckEvent(false, controlSwitch == 2 ? canProgress : canControl, true));
        if (controlSwitch == 2) {
            // 人脸核验
            new WbCloudFaceVerifyHelper(this) {
                @Override
                protected void onResponse(String response) {
                    Log.i("demo", "check success:" + response);
                    randomCheckManager.saveCheckResult("COURSE",
                            packCourseId > 0 ? packCourseId : courseId, planId, 1, 1, 5,
                            "", "", "", "", String.valueOf(catalogId),
                            String.valueOf(playerView.getCurrentPosition() / 1000),
                            String.valueOf(materialId), true);
                }

                @Override
                protected void onFailure(String response) {
                    Log.i("demoError", "check fail:" + response);
                    Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                    randomCheckManager.saveCheckResult("COURSE",
                            packCourseId > 0 ? packCourseId : courseId, planId, 1, 0, 5,
                            "", "", "", "", String.valueOf(catalogId),
                            String.valueOf(playerView.getCurrentPosition() / 1000),
                            String.valueOf(materialId), false);
                }
            }.checkFaceVerify(faceChecked, true);
        } else {
            // 图片验证
            if (playerView.isFullScreen()) {
                playerView.requireFullscreen(false);
            }
            ImageVerificationDialog dialog = ImageVerificationDialog.create();
            dialog.setOnResultListener(new ImageVerificationDialog.OnResultListener() {
                @Override
                public void onResponse(String result) {
                    checkPass = true;
                    if (videoCheckType) {
                        randomCheckManager.reset();
                        playerView.setCheckIsPass(true);
                        playerView.start();
                    } else {
                        EventBus.getDefault().postSticky(new RandomCheckEvent(true, controlSwitch == 2 ? canProgress : canControl, false));
                    }
                    Toast.makeText(CourseDetailV2Activity.this, "验证成功，请继续学习！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String msg) {
                    Toast.makeText(CourseDetailV2Activity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show(getSupportFragmentManager(), "ImageVerificationDialog");
        }
    }

    /**
     * Walks backwards through the directory adapter's flat list to the nearest item with
     * materialId > 0. Type 0 is a catalog and anything else a sub-catalog, and reaching index 0
     * without a hit gives 0. Example: for [catalog A without material, sub A1, sub A2], sub A2
     * gives A1's id and sub A1 gives 0.
     */
    private int findPreviousCatalogId(MultiItemEntity entity) {
        if (directoryFragment == null) return 0;

        List<MultiItemEntity> list = directoryFragment.directoryAdapter.getData();

        int index = list.indexOf(entity);
        if (index == 0) return 0;
        MultiItemEntity multiItemEntity = list.get(index - 1);
        if (multiItemEntity.getItemType() == 0) {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) multiItemEntity;
            if (catalogListBean.getMaterialId() > 0) return catalogListBean.getId();
            return findPreviousCatalogId(multiItemEntity);
        } else {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) multiItemEntity;
            if (subCatalogListBean.getMaterialId() > 0) return subCatalogListBean.getId();
            return findPreviousCatalogId(multiItemEntity);
        }
    }

    /**
     * playTime counts seconds of ticking, while playProgress is the player's position in seconds.
     * Both are reported to StudyRecordHelper.
     */
    private int playTime;
    private int playProgress;
    private boolean pauseFromUser;
    public int continueSubCourseId;
    /**
     * Set from the audio screen's result and picks AUDIO rather than VIDEO as the record type for
     * the next submit in checkPlaySuccess.
     */
    private boolean isAudioContinue;

    /**
     * Read from the intent and sent with almost every request. A value above 0 switches
     * onPlayCodeSuccess to the lock-based seek and speed rules.
     */
    private int planId;
    public int materialId;
    private int subCourseId;
    private int packagePosition = 0;


    @Override
    protected void reloadActivity() {

    }

    /**
     * Only the position is stored; it is passed to the note, ask, test and comment dialogs.
     */
    public void setPackagePosition(int position, int subCourseId) {
        packagePosition = position;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail_v2;
    }

    /**
     * Needs the detail to be loaded. The time sent is the player's current second, or playTime
     * when the player is at 0. Closing the dialog calls videoResume, which still respects
     * pauseFromUser and checkPass.
     */
    public void openNote() {
        if (detailEntity == null) return;
        videoPause();
        NoteDialog dialog = NoteDialog.create(courseId, subCourseId, catalogId, playerView.getCurrentPosition() > 0 ? (int) (playerView.getCurrentPosition() / 1000) : playTime, detailEntity, packagePosition);
        CourseDetailV2Activity activity = this;
        dialog.setOnDismissListener(activity::videoResume);
        dialog.show(getSupportFragmentManager(), "NoteDialog");
    }

    /**
     * Uses the teacherId and isQa of the current selection, which startCourse, getNextCatalogId or
     * onActivityResult set last.
     */
    public void openAsk() {
        if (detailEntity == null) return;
        videoPause();
        AskDialog dialog = AskDialog.create(courseId, subCourseId, catalogId, teacherId, isQa, detailEntity, packagePosition);
        CourseDetailV2Activity activity = this;
        dialog.setOnDismissListener(activity::videoResume);
        dialog.show(getSupportFragmentManager(), "AskDialog");
    }

    public void openTest() {
        if (detailEntity == null) return;
        videoPause();
        TestDialog dialog = TestDialog.create(courseId, subCourseId, catalogId, detailEntity, packagePosition);
        CourseDetailV2Activity activity = this;
        dialog.setOnDismissListener(activity::videoResume);
        dialog.show(getSupportFragmentManager(), "TestDialog");
    }

    public void openComment() {
        if (detailEntity == null) return;
        videoPause();
        CommentDialog dialog = CommentDialog.create(courseId, subCourseId, catalogId, detailEntity, packagePosition);
        CourseDetailV2Activity activity = this;
        dialog.setOnDismissListener(activity::videoResume);
        dialog.show(getSupportFragmentManager(), "CommentDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenComment(OpenCommentDialogEvent event) {
        openComment();
    }

    /** Set when this screen posted the download or share event: other open course details leave it alone. */
    private boolean downloadAsked, shareAsked;

    /** 下载: the lesson picker opens on this course (a package's current course) with its name and cover. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDownload(OpenDownloadEvent event) {
        if (!downloadAsked) return;
        downloadAsked = false;
        EventBus.getDefault().removeStickyEvent(event);
        startActivity(DownloadSelectActivity.class, BundleFactory.builder()
                .putData(Constant.COURSEID, courseId)
                .putData("SUB_COURSE_ID", packCourseId > 0 ? packCourseId : courseId)
                .putData("COURSE_NAME", detailEntity != null ? detailEntity.getEntity().getCourseName() : null)
                .putData("COURSE_IMAGE_URL", courseImgUrl)
                .end());
    }

    /** 分享: the poster page the live details open, with the share data of the detail tab (what 120) once it is this course's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseShare(CourseShareEvent event) {
        if (!shareAsked) return;
        shareAsked = false;
        EventBus.getDefault().removeStickyEvent(event);
        if (courseDetailToOtherMessage == null || detailEntity == null || !TextUtils.equals(courseDetailToOtherMessage.shareUrl, detailEntity.getShareUrl())) {
            showShortToast("暂无可分享内容");
            return;
        }
        WebFunctionActivity.start(this, Address.H5URL + Address.appendPosterUrl(1, courseDetailToOtherMessage.courseImageUrl,
                "邀请您一起来学习", courseDetailToOtherMessage.shareUrl, ""), 0, courseDetailToOtherMessage.shareUrl,
                courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl, false, false);
    }


    /**
     * Linear scan of the adapter's flat list, where type 0 is a catalog and anything else a
     * sub-catalog. The first item with the id gets a new play record holding only finish, plus the
     * progress text, and only that row is redrawn. Nothing happens when the id is not listed.
     */
    private void updateCatalogProgress(int id, int finish, String progressStr) {
        if (null == directoryFragment) return;
        if (null == directoryFragment.directoryAdapter) return;

        List<MultiItemEntity> data = directoryFragment.directoryAdapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MultiItemEntity entity = data.get(i);
            if (entity.getItemType() == 0) {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) entity;
                if (id == catalogListBean.getId()) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.CoursePlayRecordBean coursePlayRecord = new CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.CoursePlayRecordBean();
                    coursePlayRecord.setFinish(finish);
                    catalogListBean.setCoursePlayRecord(coursePlayRecord);
                    catalogListBean.setProgress(progressStr);
                    directoryFragment.directoryAdapter.notifyItemChanged(i);
                    return;
                }
            } else {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) entity;
                if (id == subCatalogListBean.getId()) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean.CoursePlayRecordBean coursePlayRecord = new CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean.CoursePlayRecordBean();
                    coursePlayRecord.setFinish(finish);
                    subCatalogListBean.setCoursePlayRecord(coursePlayRecord);
                    subCatalogListBean.setProgress(progressStr);
                    directoryFragment.directoryAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

}
