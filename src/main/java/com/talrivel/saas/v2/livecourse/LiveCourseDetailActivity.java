/*
 * Runs the live-course detail screen. The presenter loads the course, and setCourseDetail fills
 * the cover, the latest-live row, the enter, buy and collect buttons, and a two-page pager holding
 * the detail and catalog fragments. When playback info arrives through onPlayCodeSuccess, the
 * activity picks one of four paths: recorded video, web playback, replay-room login or live-room
 * login, sometimes after a mobile-network prompt. Viewing seconds are counted in times by a
 * one-second tick handler and reported by a second handler on a fixed interval. Those counts are
 * flushed to RecordStudyTools and StudyRecordHelper when a player returns RESULT_OK or when a
 * ReplayEvent reports a stop. EventBus delivers payment, Q&A, comment and replay-state events on
 * the main thread.
 */
package com.talrivel.saas.v2.livecourse;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PaySuccessEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.livecourse.catalog.LiveCourseCatalogFragment;
import com.talrivel.saas.v2.livecourse.detail.CourseDetailMergeFragment;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.OfflineCourseDialog;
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
 * Acts as the contract view for LiveCourseDetailPresenter, receiving setCourseDetail,
 * courseCollected, freePayResult and showDataError. It also serves as the play listener registered
 * on the catalog fragment in initCourseTab.
 */
public class LiveCourseDetailActivity extends BaseActivity<LiveCourseDetailPresenter, CourseDetailEntity> implements LiveCourseDetailContract.View, LiveCourseCatalogFragment.OnPlayListener {

    /**
     * Header bar that positionTo collapses whenever a tab is chosen, so the selected section
     * scrolls into view below the tabs.
     */
    AppBarLayout appBarlayout;
    //直播商品id
    public int courseId;
    /**
     * Plan id read from the PLAN_ID extra; it is passed to the presenter, the catalog and detail
     * fragments, web playback and the study-record entries.
     */
    public int planId;
    /**
     * Filled by setCourseDetail and reused by the share action and the cover image; empty until
     * the detail request succeeds.
     */
    private String courseCoverUrl = "";
    private String courseName = "";
    /**
     * Replaced only when the course summary is non-empty, so shares fall back to an empty
     * description otherwise.
     */
    private String courseDesc = "";
    //最近一场直播时间
    private String lastLiveTime = "暂无时间";
    /**
     * Consult target and its type come from the course detail; openConsult treats type "1" as an
     * online page and anything else as a phone number.
     */
    private String consultAddress;
    private String consultType;
    private String shareUrl = "";
    //商品状态
    private int courseState = 0;
    /**
     * Decides the purchase path in buyCourse: a price above zero opens the order screen, and zero
     * or less enrolls for free through the presenter.
     */
    private double buyPrice = 0;
    //最近一场直播id
    private String liveCatalogId = "0";
    //最近一场直播对应的课程章节id，直播回放对应的课程章节id(不是直播里面的直播id)
    public int catalogId = 0;
    /**
     * Set only by onPlayCodeSuccess; feedback refuses to open while it is below 1, meaning no
     * catalog has been played yet.
     */
    private int catalogIdForMark = 0;
    private int materialId;
    private String lessonStartTime, lessonEndTime;
    private boolean isInit;
    /**
     * times is the tick count in seconds since the current session's timer started; watchTimes
     * copies it when a player returns; duration is the saved play position from the last play
     * record, handed to the replay players.
     */
    private int times, watchTimes, duration;  //观看时长，单位秒
    private final String LIVE_TAG = "liveTag";

    /**
     * Single click dispatcher for the bottom and header buttons bound through ButterKnife. Only
     * the note, collect and buy paths check login here; ask and comment open their dialogs
     * directly.
     */
    @OnClick({R.id.live_course_detail_back, R.id.live_course_detail_share,
            R.id.live_course_detail_enter, R.id.live_course_detail_consult, R.id.live_course_detail_collect,
            R.id.live_course_detail_buy, R.id.live_course_detail_ask, R.id.live_course_detail_comment,
            R.id.live_course_detail_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_course_detail_back: //返回按钮
                // RESULT_OK is set before finishing so the caller can tell this screen was left
                // through its own back button; onKeyDown does the same for the hardware key.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.live_course_detail_share: //分享
                WebFunctionActivity.start(this, Address.H5URL + Address.appendPosterUrl(1,
                        courseCoverUrl, "邀请您一起去看直播", shareUrl, lastLiveTime), 0, shareUrl, courseName, courseDesc, courseCoverUrl, false, false);
                break;
            case R.id.live_course_detail_enter: //进入直播
                // This check compares the base-class localUserId with the default id and passes
                // bundleHere to login, whereas needLogin reads the stored id from preferences.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Restores catalogId to the latest live catalog saved by setCourseDetail, undoing
                // any catalog chosen later through onPlayCodeSuccess.
                catalogId = catalogIdFinal;
                break;
            case R.id.live_course_detail_consult://客服咨询
                openConsult(consultAddress, consultType);
                break;
            case R.id.live_course_detail_collect: //收藏
                // The result comes back through courseCollected, which updates the icon and shows
                // the server message.
                if (needLogin()) return;
                mPresenter.collectCourse(courseId);
                break;
            case R.id.live_course_detail_buy: //购买
                // Status must be 1 (on sale) before the login check, so off-shelf, sold-out or
                // stopped courses ignore the tap silently.
                if (courseState != 1) return;
                if (needLogin()) return;
                buyCourse();
                break;
            case R.id.live_course_detail_ask://打开提问弹窗
                openAsk();
                break;
            case R.id.live_course_detail_comment://打开评价弹窗
                openComment();
                break;
            case R.id.live_course_detail_note://打开笔记弹窗
                if (needLogin()) return;
                openNote();
                break;

        }
    }

    /**
     * Launches this screen with COURSE_ID and PLAN_ID extras; initView reads them back and
     * defaults both to 0 if either is missing.
     */
    public static void start(Context context, int courseId, int planId) {
        Intent intent = new Intent(context, LiveCourseDetailActivity.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("PLAN_ID", planId);
        context.startActivity(intent);
    }

    @BindView(R.id.course_tablayout)
    CourseTabLayout courseTablayout;
    @BindView(R.id.course_viewpager)
    SlideViewPager courseViewpager;
    @BindView(R.id.course_buy)
    TextView courseBuy;
    @BindView(R.id.course_collect)
    TextView courseCollect;
    @BindView(R.id.last_live_name_tv)
    TextView lastLiveNameTv;
    @BindView(R.id.last_live_time_tv)
    TextView lastLiveTimeTv;
    @BindView(R.id.enter_live)
    TextView enterLive;
    /**
     * Cover image; initView resizes its height to the video height from DensityUtil so the header
     * matches the player area.
     */
    @BindView(R.id.live_warm_image)
    ImageView courseCover;
    @BindView(R.id.course_note)
    TextView courseNote;
    @BindView(R.id.course_ask)
    TextView courseAsk;
    @BindView(R.id.course_comment)
    TextView courseComment;
    @BindView(R.id.course_consult)
    ImageView courseConsult;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.live_course_detail_Content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_course_detail_layout;
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        return new LiveCourseDetailPresenter();
    }

    /**
     * Attaches the presenter before initData runs, so getCourseDetail has a view to report to. It
     * also reads the ids that every later request depends on.
     */
    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // Only the height is changed; the width keeps whatever the layout declares.
        ViewGroup.LayoutParams layoutParams = courseCover.getLayoutParams();
        layoutParams.height = (int) DensityUtil.getVideoHeight(this);
        courseCover.setLayoutParams(layoutParams);

        courseId = getIntent().getIntExtra("COURSE_ID", 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
    }

    @Override
    protected void initData() {
        RecordStudyTools.getInstance().savePageCount("3");
        checkContractStatus(String.valueOf(courseId));
        mPresenter.getCourseDetail(courseId, planId);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getCourseDetail(courseId, planId);
    }

    @Override
    public void setCourseDetail(boolean positive, String message, CourseDetailEntity entity) {
        if ((entity.getEntity().getStatus() == 2 || entity.getEntity().getStatus() == 3)
                && !entity.getEntity().getCourseBuyStatus().isBuy()) { //自己没有购买,课程下架了
            OfflineCourseDialog offlineCourseDialog = new OfflineCourseDialog();
            offlineCourseDialog.setOnOfflineListener(this::finish);
            offlineCourseDialog.show(getSupportFragmentManager(), "OfflineCourseDialog");
        }
        courseState = entity.getEntity().getStatus();
        buyPrice = entity.getEntity().getRealPrice();
        courseCoverUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();
        consultAddress = entity.getCustomerUrl();
        consultType = entity.getCustomerType();
        shareUrl = entity.getShareUrl();
        courseName = entity.getEntity().getCourseName();
        if (!TextUtils.isEmpty(entity.getEntity().getSummary())) courseDesc = entity.getEntity().getSummary();
        GlideUtil.loadImage(this, courseCoverUrl, courseCover);
        // With a latest live catalog, the same id goes into three fields: liveCatalogId as text,
        // catalogId for the current context, and catalogIdFinal so the enter button can restore it
        // later.
        if (entity.getEntity().getLiveCourseCatalog() != null) {
            liveCatalogId = entity.getEntity().getLiveCourseCatalog().getId() + "";
            catalogId = entity.getEntity().getLiveCourseCatalog().getId();
            catalogIdFinal= entity.getEntity().getLiveCourseCatalog().getId();
            lastLiveNameTv.setText(entity.getEntity().getLiveCourseCatalog().getCatalogName());
            // Builds the displayed time range from the lesson start and end; without a catalog the
            // placeholder default stays.
            lastLiveTime = TimeUtils.convertTimeStr(entity.getEntity().getLiveCourseCatalog().getLessonStartTime(),
                    entity.getEntity().getLiveCourseCatalog().getLessonEndTime());
        } else lastLiveNameTv.setText("暂无直播");
        lastLiveTimeTv.setText(lastLiveTime);
        // A null catalog is passed on deliberately; setEnterButtonState renders it as the greyed
        // no-live state.
        setEnterButtonState(enterLive, entity.getEntity().getLiveCourseCatalog());
        setCollectState(courseCollect, entity.isFavorites());
        setBuyState(courseBuy, courseState);
        // The shop switches decide whether the evaluation and interaction tabs are added to the
        // tab bar.
        initCourseTab(entity, entity.getShopDataSwitch().getCourseEval(), entity.getShopDataSwitch().getCourseInte());
        if (entity.getEntity().getCourseBuyStatus().isBuy()) {
            showHasBuyBottom();
            courseTablayout.setCurrentTab(1);
            courseViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void courseCollected(boolean state, String message) {
        setCollectState(courseCollect, state);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void freePayResult(boolean result, String message) {
        if (result) showHasBuyBottom();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Paid orders complete in another screen, and this event lets the bottom bar switch to owner
     * mode without reloading details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessEvent(PaySuccessEvent event) {
        showHasBuyBottom();
    }

    /**
     * Chooses between the paid order flow and free enrollment based on buyPrice. A free
     * enrollment's outcome is reported through freePayResult.
     */
    private void buyCourse() {
        //要判断是否收费
        if (buyPrice > 0) {
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_TYPE_KEY, "COURSE").end());
        } else mPresenter.buyForFree(courseId);
    }

    /**
     * Maps the catalog's livePlayState to text, text color and background. 1 is live, red; 2 is
     * not started, blue; 3 is ended; 4 is early entry, blue; anything else or a null catalog is
     * grey "no live". For example, state 3 with replay 1 reads "看回放" (watch replay), and with
     * replay 0 it reads "已结束" (ended); both are grey.
     */
    private void setEnterButtonState(TextView textView, CourseDetailEntity.LiveCourseCatalogBean entity) {
        String desc = "暂无直播";
        int textColor = getResources().getColor(R.color.col_999999);
        int res = R.drawable.solid_round_f2f8fc;
        if (entity == null) {
            desc = "暂无直播";
            textColor = getResources().getColor(R.color.col_999999);
            res = R.drawable.solid_round_f0f0f0;
        } else {
            switch (entity.getLivePlayState()) {
                case 1:
                    desc = "正在直播";
                    textColor = getResources().getColor(R.color.white);
                    res = R.drawable.solid_round_fa5649;
                    break;
                case 2:
                    desc = "未开始";
                    textColor = getResources().getColor(R.color.col_3e83e5);
                    res = R.drawable.solid_round_f2f8fc;
                    break;
                case 3:
                    if (entity.getReplay() == 1) desc = "看回放";
                    else desc = "已结束";
                    textColor = getResources().getColor(R.color.col_999999);
                    res = R.drawable.solid_round_f0f0f0;
                    break;
                case 4:
                    desc = "提前进入";
                    textColor = getResources().getColor(R.color.col_3e83e5);
                    res = R.drawable.solid_round_f2f8fc;
                    break;
                default:
                    desc = "暂无直播";
                    textColor = getResources().getColor(R.color.col_999999);
                    res = R.drawable.solid_round_f0f0f0;
                    break;
            }
        }
        textView.setText(desc);
        textView.setBackgroundResource(res);
        textView.setTextColor(textColor);
    }

    /**
     * Switches between the collected and uncollected icon and label, placing the icon above the
     * text.
     */
    private void setCollectState(TextView textView, boolean collect) {
        Drawable drawable;
        if (collect) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);
            textView.setText("已收藏");
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collect);
            textView.setText("收藏");
        }
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon would not appear at its intrinsic size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Replaces the buy button with note, ask and comment; nothing in this class hides them again.
     */
    private void showHasBuyBottom() {
        courseBuy.setVisibility(View.GONE);
        courseNote.setVisibility(View.VISIBLE);
        courseAsk.setVisibility(View.VISIBLE);
        courseComment.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the status into button text. Status 1 depends on buyPrice, so buyPrice must be set
     * before this call, as setCourseDetail does. For example, status 1 with price 0 gives "免费报名"
     * (free signup). Statuses 2 and 3 share the off-shelf text.
     */
    private void setBuyState(TextView textView, int status) {
        String desc;
        switch (status) {
            case 1:
                desc = buyPrice > 0 ? "马上报名" : "免费报名";
                break;
            case 2:
                desc = "课程已下架";
                break;
            case 3:
                desc = "课程已下架";
                break;
            case 4:
                desc = "课程已售罄";
                break;
            case 5:
                desc = "课程已停售";
                break;
            default:
                desc = "课程不可用";
                break;
        }
        textView.setText(desc);
    }

    /**
     * Treats any stored user id at or below the default id as logged out, opens the login screen,
     * and returns true so callers stop.
     */
    private boolean needLogin() {
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) <= Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Opens feedback for the current catalog. It needs a catalog chosen through onPlayCodeSuccess
     * first, then a logged-in user. The course id is sent both as PACK_ID and as the course id.
     */
    public void feedback() {
        if (catalogIdForMark < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("PACK_ID", courseId);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        }

    }

    @Override
    public void showDataError(String msg) {
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else showShortToast(msg);
    }

    /**
     * Watermark logo from the latest play info, forwarded to every player as LOGO; it keeps the
     * previous value when the new info has no logo.
     */
    String logoUrl = "";

    /**
     * Routes a catalog's play info to a player. Only live state 1 (live now) and 3 (ended) do
     * anything, and state 3 also requires replay 1. Material type VIDEO opens the local video
     * player; LIVE opens web playback when the back code is a 3T link, or logs into the replay
     * room otherwise. State 1 uses the live room for play type "96K" and open3TRoom for other
     * types. The same branches are repeated inside the mobile-network dialog so they run only
     * after the user confirms.
     */
    public void onPlayCodeSuccess(PlayCodeInfoEntity entity) {
        //更新id
        catalogIdForMark = entity.getEntity().getId();
        catalogId = entity.getEntity().getId();
        //直播状态
        int livePlayState = entity.getEntity().getLivePlayState();
        //资料类型
        String materialTypeKey = entity.getEntity().getMaterialTypeKey();
        int replay = entity.getEntity().getReplay();
        // Without a play record, duration resets to zero.
        if (entity.getEntity().getCoursePlayRecord() != null)
            duration = entity.getEntity().getCoursePlayRecord().getDuration();
        else duration = 0;
        if (entity.getVideoLogo() != null && entity.getVideoLogo().getContextTreeMap() != null)
            logoUrl = entity.getVideoLogo().getContextTreeMap().getUrl();
        // Material must be present; its id is kept for the later record flushes in
        // onActivityResult.
        materialId = entity.getEntity().getMaterial().getId();
        String studentCode = entity.getEntity().getMaterial().getStudentCode();
        if (livePlayState == 1 || livePlayState == 3) {
            //使用移动网络且设置了仅WiFi观看时，先询问是否继续
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                // Cancelling only closes the dialog; no playback starts and no ids are reverted.
                usualDialog.setOnNegativeClickListener("取消", () -> {
                });
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.setOnPositiveClickListener("继续观看", () -> {
                    if (livePlayState == 3 && replay == 1) {
                        if ("VIDEO".equals(materialTypeKey)) {
                            String catalogName = entity.getEntity().getCatalogName();
                            // For VIDEO material the back code is the video token passed to the
                            // local player.
                            String VideoToken = entity.getEntity().getBackCode(); //videoToken
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, catalogName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, VideoToken);
                            bundle.putBoolean("isLiveBack", true);
                            bundle.putInt("duration", duration);
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putString("accountId", entity.getEntity().getVideoUserId());
                            bundle.putString("accountApi", entity.getEntity().getVideoApiKey());
                            bundle.putInt("catalogId", entity.getEntity().getId());
                            bundle.putString("LOGO", logoUrl);
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        } else if ("LIVE".equals(materialTypeKey)) { //ccLive
                            String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                            // Every run of digits in the user name becomes one asterisk before it
                            // is sent as the viewer name; for example "li2023x9" becomes "li*x*".
                            // The live-room path below does not mask digits.
                            userName = userName.replaceAll("\\d+", "*");
                            // An empty back code means no replay exists, so the method stops with
                            // a toast and no timer starts.
                            if (TextUtils.isEmpty(entity.getEntity().getBackCode())) {
                                Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (entity.isIs3TBackCode()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("WEB_URL", entity.getEntity().getBackCode());
                                bundle.putString("title", entity.getEntity().getCatalogName());
                                bundle.putInt("materialId", materialId);
                                bundle.putInt("packCourseId", courseId);
                                bundle.putInt("courseId", courseId);
                                bundle.putInt("PLAN_ID", planId);
                                bundle.putInt("catalogId", entity.getEntity().getId());
                                startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                                //开始计时
                                times = 0;
                                timeHandler.removeCallbacks(timeRunnable);
                                sendHandler.removeCallbacks(sendRunnable);
                                timeHandler.postDelayed(timeRunnable, 1000);
                                sendHandler.postDelayed(sendRunnable, sendInterval);
                            } else
                                enterReplayRoom(entity.getEntity().getLiveUserId(), entity.getEntity().getMaterial().getRoomId(),
                                        entity.getEntity().getLiveid(), entity.getEntity().getRecordid(),
                                        TextUtils.isEmpty(userName) ? "Android用户" : userName,
                                        entity.getEntity().getMaterial().getStudentCode(), logoUrl);
                        }
                    } else if (livePlayState == 1) {
                        if ("96K".equals(entity.getEntity().getMaterial().getPlayType())) {
                            // A live room without a student code has no viewer token to log in
                            // with, so the user is told nothing is playable.
                            if (TextUtils.isEmpty(studentCode)) {
                                showShortToast("暂无可播放内容");
                                return;
                            }
                            String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                            enterLiveRoom(entity.getEntity().getMaterial().getRoomId(),
                                    entity.getEntity().getMaterial().getStudentCode(),
                                    TextUtils.isEmpty(userName) ? "Android用户" : userName, entity.getEntity().getLiveUserId(), logoUrl);
                        } else
                            open3TRoom(entity.getEntity().getTliveParams().getRoomId(), entity.getEntity().getTliveParams().getUserId(), entity.getEntity().getTliveParams().getExpiresIn()
                                    , entity.getEntity().getTliveParams().getSafeKey(), entity.getEntity().getTliveParams().getTimeStamp(), entity.getEntity().getTliveParams().getChannelId()
                                    , entity.getRaceLamp().getText(), entity.getRaceLamp().getColor(), Integer.parseInt(entity.getRaceLamp().getFsize()), entity.getRaceLamp().getStatus());
                    }
                });
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
            } else if (livePlayState == 3 && replay == 1) {
                if ("VIDEO".equals(materialTypeKey)) {
                    String catalogName = entity.getEntity().getCatalogName();
                    String VideoToken = entity.getEntity().getBackCode(); //videoToken
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, catalogName);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE, VideoToken);
                    bundle.putBoolean("isLiveBack", true);
                    bundle.putInt("duration", duration);
                    bundle.putInt("materialId", materialId);
                    bundle.putInt("packCourseId", courseId);
                    bundle.putInt("courseId", courseId);
                    bundle.putString("accountId", entity.getEntity().getVideoUserId());
                    bundle.putString("accountApi", entity.getEntity().getVideoApiKey());
                    bundle.putInt("catalogId", entity.getEntity().getId());
                    bundle.putString("LOGO", logoUrl);
                    startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                } else if ("LIVE".equals(materialTypeKey)) {//ccLive
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    userName = userName.replaceAll("\\d+", "*");
                    if (TextUtils.isEmpty(entity.getEntity().getBackCode())) {
                        Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (entity.isIs3TBackCode()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("WEB_URL", entity.getEntity().getBackCode());
                        bundle.putString("title", entity.getEntity().getCatalogName());
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("PLAN_ID", planId);
                        bundle.putInt("catalogId", entity.getEntity().getId());
                        startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                        //开始计时
                        times = 0;
                        timeHandler.removeCallbacks(timeRunnable);
                        sendHandler.removeCallbacks(sendRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                        sendHandler.postDelayed(sendRunnable, sendInterval);
                    } else
                        enterReplayRoom(entity.getEntity().getLiveUserId(), entity.getEntity().getMaterial().getRoomId(),
                                entity.getEntity().getLiveid(), entity.getEntity().getRecordid(),
                                TextUtils.isEmpty(userName) ? "Android用户" : userName,
                                entity.getEntity().getMaterial().getStudentCode(), logoUrl);
                }
            } else if (livePlayState == 1) {
                if ("96K".equals(entity.getEntity().getMaterial().getPlayType())) {
                    if (TextUtils.isEmpty(studentCode)) {
                        showShortToast("暂无可播放内容");
                        return;
                    }
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    enterLiveRoom(entity.getEntity().getMaterial().getRoomId(),
                            entity.getEntity().getMaterial().getStudentCode(),
                            TextUtils.isEmpty(userName) ? "Android用户" : userName, entity.getEntity().getLiveUserId(), logoUrl);
                } else
                    open3TRoom(entity.getEntity().getTliveParams().getRoomId(), entity.getEntity().getTliveParams().getUserId(), entity.getEntity().getTliveParams().getExpiresIn()
                            , entity.getEntity().getTliveParams().getSafeKey(), entity.getEntity().getTliveParams().getTimeStamp(), entity.getEntity().getTliveParams().getChannelId()
                            , entity.getRaceLamp().getText(), entity.getRaceLamp().getColor(), Integer.parseInt(entity.getRaceLamp().getFsize()), entity.getRaceLamp().getStatus());
            }
        }
    }

    /**
     * Request codes separate live-room results (100) from every replay kind (200: local video, web
     * playback and replay room) in onActivityResult.
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == LIVE_REQUEST_CODE) {
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
                // Sessions under 30 seconds are not sent to RecordStudyTools; for example 25 ticks
                // only updates StudyRecordHelper below.
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(
                            String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times)
                            , "LIVE", "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
                watchTimes = times;
                StudyRecordHelper.getHelper().updateItem(times, 2);
                StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
            } else if (requestCode == LIVE_BACK_REQUEST_CODE) {
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                watchTimes = times;
                Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
                // time stays 0 when the player returns no data; only in that case is
                // StudyRecordHelper updated, using the tick count with type 1.
                int time = 0;
                if (data != null) {
                    time = data.getIntExtra("time", 0);
                } else {
                    StudyRecordHelper.getHelper().updateItem(times, 1);
                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
                    StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
                }
                // If the player returned time 45 and times is 20, the first branch saves with
                // times "20" as the third value and "45" as the last. If time is 0 and times is
                // 40, the second branch saves "40" in both places.
                if (time >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(
                            String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times)
                            , "LIVE", "1", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(time));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                } else if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(
                            String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times)
                            , "LIVE", "1", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
            }
        }
    }

    //检测状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent eventBean) {
        int resultCode = eventBean.getStatus();
        switch (resultCode) {
            case 1:
                this.times = 0;
                //开始计时
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);  //每一秒执行一次timeRunnable
                sendHandler.postDelayed(sendRunnable, sendInterval);   //按上报间隔执行sendRunnable
                Log.i(LIVE_TAG, "liveBackRoomWatch start");
                // The listener is removed before it is added so repeated starts do not register it
                // twice.
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                // The item and record are created before startUpdateEngine, the same order
                // enterLiveRoom uses, so interval updates have entries to write into.
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE",
                        1L, materialId, planId, 1, 0);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE",
                        1L, 1, planId, 1L);
                StudyRecordHelper.getHelper().startUpdateEngine();
                break;
            case 2:
                //开始计时
                timeHandler.postDelayed(timeRunnable, 1000);  //每一秒执行一次timeRunnable
                sendHandler.postDelayed(sendRunnable, sendInterval);   //按上报间隔执行sendRunnable
                break;
            case 3:
                //停止计时
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                break;
            case 4:
                //停止计时
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);

                Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
                // The same 30-second threshold as the live-room result applies before a flow
                // record is saved.
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(
                            String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times)
                            , "LIVE", "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
                // StudyRecordHelper is updated and posted only if at least one second was counted;
                // times is then zeroed so the next session starts clean.
                if (times > 0) {
                    StudyRecordHelper.getHelper().updateItem(times, 2);
                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                    StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
                }
                times = 0;
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().stopUpdateEngine();
    }

    /**
     * Created during activity construction, so it posts to the main thread; the tick and the field
     * updates therefore never race with UI code.
     */
    private Handler timeHandler = new Handler();
    /**
     * Adds one to times every second and reposts itself, so it runs until some code removes its
     * callbacks.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            Log.i(LIVE_TAG, "tick times=" + times);
            timeHandler.postDelayed(this, 1000);
        }
    };

    private Handler sendHandler = new Handler();
    /**
     * postDelayed takes milliseconds, so INTERVAL_SEND_RECORD is read as a millisecond interval
     * between reports.
     */
    private int sendInterval = Address.INTERVAL_SEND_RECORD; //上报播放记录的间隔
    /**
     * Saves the running total as a flow record on each interval and reposts itself. Its type is
     * always "2", whichever player is active.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(LIVE_TAG, "sendRecord：times=" + times);
            //保存播放纪录
            RecordStudyTools.getInstance().savePlayRecordFlow(
                    String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times)
                    , "LIVE", "2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
            sendHandler.postDelayed(this, sendInterval);
        }
    };

    /**
     * Logs into the live room through the DWLive SDK with the room id and the student code as
     * viewer token. An empty user id falls back to Address.LIVE_ID. The viewer name is the user
     * name with the shop key appended, so "Tom" becomes "Tom" followed by the key.
     */
    private void enterLiveRoom(String roomId, String token, String userName, String userId, String logoUrl) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        if (TextUtils.isEmpty(userId)) {
            loginInfo.setUserId(Address.LIVE_ID);
        } else loginInfo.setUserId(userId);
        loginInfo.setGroupId(DemoApplication.shopKey);
        loginInfo.setViewerName(userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(token);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "userName：" + DemoApplication.shopKey + userName);
        Log.i("wtf", "live_Id：" + Address.LIVE_ID);
        Log.i("wtf", "live_user_Id：" + userId);
        Log.i("wtf", "shopKey：" + DemoApplication.shopKey);
        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Intent intent = new Intent(LiveCourseDetailActivity.this, LivePlayActivity.class);
                intent.putExtra("LOGO", logoUrl);
                startActivityForResult(intent, LIVE_REQUEST_CODE);

                times = 0;
                //开始计时
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);  //每一秒执行一次timeRunnable
                sendHandler.postDelayed(sendRunnable, sendInterval);   //按上报间隔执行sendRunnable
                Log.i(LIVE_TAG, "liveWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId,
                        "LIVE", 1L, materialId, planId, 1, 0);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE",
                        1L, 1, planId, 1L);
                runOnUiThread(() -> {
                    showContentView();
                    StudyRecordHelper.getHelper().startUpdateEngine();
                });
            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> {
                    showContentView();
                    showShortToast("进入直播间失败");
                });

                Log.i(LIVE_TAG, "登录失败" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Logs into a replay room, using the student code as viewer token and the same user-id
     * fallback and name suffix as enterLiveRoom. On success it opens the replay player with the
     * saved play position, the record id and the logo. Timing for this path is started by
     * ReplayEvent, not here.
     */
    private void enterReplayRoom(String ccId, String roomId, String liveId, String recordId, String userName, String password, String logoUrl) {
        showLoadingView();
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        if (TextUtils.isEmpty(ccId)) {
            replayLoginInfo.setUserId(Address.LIVE_ID);
        } else replayLoginInfo.setUserId(ccId);
        replayLoginInfo.setGroupId(DemoApplication.shopKey);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(userName + DemoApplication.shopKey);
        replayLoginInfo.setViewerToken(password);
        Log.i("wtf", "ccId：" + ccId);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "liveId：" + liveId);
        Log.i("wtf", "recordId：" + recordId);
        Log.i("wtf", "userName：" + userName + DemoApplication.shopKey);
        DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(context, "回放失败", Toast.LENGTH_SHORT).show();
                });
                Log.i(LIVE_TAG, "登录回放失败：" + e.getMessage());
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                Bundle bundle = new Bundle();
                bundle.putInt("duration", duration);
                bundle.putString("recordId", recordId);
                bundle.putString("LOGO", logoUrl);
                startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
            }
        });
    }

    /**
     * Filled by onQaEvent and passed to AskDialog; both default to 0 and false until that event
     * arrives.
     */
    private int liveTeacherId;
    private boolean isLiveQa;

    /**
     * Sticky delivery means a QaEvent posted before this activity registered is still received on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent qaEvent) {
        this.liveCatalogId = String.valueOf(qaEvent.getLiveCatalogId());
        this.liveTeacherId = qaEvent.getLiveTeacherId();
        this.isLiveQa = qaEvent.isLiveQa();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests storage, camera, audio and phone-state permissions through RxPermissions. accept
     * gets true only when all of them are granted, and a denial shows a toast explaining that the
     * live room needs them.
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timeStamp, int channelId,
                            String text, String color, int fsize, boolean status) {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //创建笔记
    public void openNote() {
        // The dialog receives the course id twice, the current catalogId and the current tick
        // count times, so a note reflects the session in progress.
        NoteDialog noteDialog = NoteDialog.create(courseId, courseId, catalogId, times, null, 0);
        noteDialog.show(getSupportFragmentManager(), "NoteDialog");
    }

    //提问
    public void openAsk() {
        // Question dialog carrying the teacher id and live-Q&A flag from the latest QaEvent.
        AskDialog askDialog = AskDialog.create(courseId, courseId, catalogId, liveTeacherId, isLiveQa, null, 0);
        askDialog.show(getSupportFragmentManager(), "AskDialog");
    }

    //评论
    public void openComment() {
        // Comment dialog scoped to the current course and catalog; onOpenComment opens the same
        // dialog on request from an event.
        CommentDialog commentDialog = CommentDialog.create(courseId, courseId, catalogId, null, 0);
        commentDialog.show(getSupportFragmentManager(), "CommentDialog");
    }

    public void openTest() {
        // Test dialog built with the same course and catalog arguments as the comment dialog.
        TestDialog testDialog = TestDialog.create(courseId, courseId, catalogId, null, 0);
        testDialog.show(getSupportFragmentManager(), "TestDialog");

    }

    //咨询
    private void openConsult(String consultAddress, String consultType) {
        if (!TextUtils.isEmpty(consultAddress)) {
            //1：在线  其他：电话
            if ("1".equals(consultType)) {
                WebBrowserActivity.start(this, consultAddress, "在线咨询");
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + consultAddress));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else Toast.makeText(this, "暂无咨询", Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化课程tab
     */
    private void initCourseTab(CourseDetailEntity entity, boolean showEvel, boolean showInter) {
        List<String> tabs = new ArrayList<>();
        //添加前两个
        tabs.add("详情");
        tabs.add("大纲");
        //动态添加另外两个
        if (showEvel) tabs.add("评价");
        if (showInter) tabs.add("互动");
        //大纲fragment
        catalogFragment = LiveCourseCatalogFragment.create(courseId,courseId, planId, true);
        catalogFragment.setOnPlayListener(this);
        //详情fragment
        CourseDetailMergeFragment courseDetailMergeFragment = CourseDetailMergeFragment.create(
                courseId, planId, entity, showEvel, showInter);
        //创建fragment列表
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(courseDetailMergeFragment);
        fragments.add(catalogFragment);
        //初始化ViewPager
        courseViewpager.setOffscreenPageLimit(fragments.size());
        courseViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        courseTablayout.setTabTitle(tabs.toArray(new String[0]));
        // Tab clicks go through positionTo, which moves both the pager and the scroll position
        // inside the detail fragment.
        courseTablayout.setOnTabClickListener(position -> positionTo(courseDetailMergeFragment, position));
        //此监听仅针对详情fragment受滑动监听，滑动Toolbar伸缩至游标位置
        courseDetailMergeFragment.setOnScrollPositionListener(position -> courseTablayout.setCurrentTab(position));
    }

    /**
     * 页面定位
     */
    private void positionTo(CourseDetailMergeFragment fragment, int position) {
        switch (position) {
            case 0://详情
                courseViewpager.setCurrentItem(0);
                appBarlayout.setExpanded(false);
                fragment.positionTo(0);
                break;
            case 1://大纲
                courseViewpager.setCurrentItem(1);
                appBarlayout.setExpanded(false);
                break;
            case 2://评价
                courseViewpager.setCurrentItem(0);
                appBarlayout.setExpanded(false);
                fragment.positionTo(1);
                break;
            case 3://互动
                courseViewpager.setCurrentItem(0);
                appBarlayout.setExpanded(false);
                fragment.positionTo(2);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenComment(OpenCommentDialogEvent event) {
        openComment();
    }

    /**
     * Created in initCourseTab; null until the first course detail arrives, which is why the
     * interval listener checks it.
     */
    private LiveCourseCatalogFragment catalogFragment;
    /**
     * Latest live catalog id from setCourseDetail, restored into catalogId when the enter button
     * is tapped.
     */
    public int catalogIdFinal;
    @Override
    public void onPlay() {
    }

    /**
     * Shared by live and replay sessions. On each engine interval it pushes the current times with
     * type 1. When a submission completes, it unregisters itself and refreshes the first returned
     * entry's catalog progress in the catalog fragment.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }

        @Override
        public void onSubmitted(boolean positive, String message, List<PostRecord.EntityBean> entityBean) {
            // Removal happens before the result is checked, so even a failed submission detaches
            // the listener until the next session adds it again.
            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            // Only a positive result with at least one entry updates progress; an empty list would
            // otherwise fail at get(0).
            if (catalogFragment != null && positive && !(entityBean.isEmpty())) {
                int videoCatalogId = entityBean.get(0).getCatalogId();
                int videoFinish = entityBean.get(0).getFinish();
                String videoProgress = entityBean.get(0).getProgress();
                catalogFragment.refreshProgress(videoCatalogId, videoFinish, videoProgress);
            }
            Log.i(LIVE_TAG, "live record submitted");
        }
    };
}
