/*
 * Builds the home screen's bottom tab bar from a server-supplied list of up to five entries and
 * switches among the matching fragments by hiding and showing them. It also shows an update dialog
 * and an ad dialog on startup, and can lay a full-screen video player over the whole window.
 * initData attaches the presenter, builds the tabs and fragments, and then selects tab 0. After
 * that, onViewClicked drives navigation, which may send the user to login instead of switching.
 * The back key first defers to the player, then closes the preview, and only then asks for a
 * second press to exit.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.CommunityFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SettingContract;
import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.exam.view.SelectMediaDialog;
import com.talrivel.saas.fragment.ClassroomLiveListFragment;
import com.talrivel.saas.fragment.CourseListFragment;
import com.talrivel.saas.fragment.DiscoverFragment;
import com.talrivel.saas.fragment.ExamFragment;
import com.talrivel.saas.fragment.HomeFragment;
import com.talrivel.saas.fragment.LiveListFragment;
import com.talrivel.saas.fragment.MeFragment;
import com.talrivel.saas.fragment.StudyCenterFragment;
import com.talrivel.saas.fragment.SystemMessageFragment;
import com.talrivel.saas.fragment.TeacherListFragment;
import com.talrivel.saas.fragment.WebFunctionFragment;
import com.talrivel.saas.presenter.SettingPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.ccdownload.DownloadService;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.AdsDialog;
import com.talrivel.saas.widget.PlayerView;
import com.talrivel.saas.widget.UpdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<SettingPresenter, SettingEntity> implements SettingContract.View, PlayerView.OnPlayerListener {
    @BindView(R.id.main_navigation_one_icon)
    ImageView oneIcon;
    @BindView(R.id.main_navigation_one_title)
    TextView oneTitle;
    @BindView(R.id.main_navigation_two)
    LinearLayout twoNavigation;
    @BindView(R.id.main_navigation_two_icon)
    ImageView twoIcon;
    @BindView(R.id.main_navigation_two_title)
    TextView twoTitle;
    @BindView(R.id.main_navigation_three)
    LinearLayout threeNavigation;
    @BindView(R.id.main_navigation_three_icon)
    ImageView threeIcon;
    @BindView(R.id.main_navigation_three_title)
    TextView threeTitle;
    @BindView(R.id.main_navigation_four)
    LinearLayout fourNavigation;
    @BindView(R.id.main_navigation_four_icon)
    ImageView fourIcon;
    @BindView(R.id.main_navigation_four_title)
    TextView fourTitle;
    @BindView(R.id.main_navigation_five)
    LinearLayout fiveNavigation;
    @BindView(R.id.main_navigation_five_icon)
    ImageView fiveIcon;
    @BindView(R.id.main_navigation_five_title)
    TextView fiveTitle;
    @BindView(android.R.id.content)
    FrameLayout rootView;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    private long lastBackClickTime;
    private final int PAGE_IDLE = -1, PAGE_ONE = 0, PAGE_TWO = 1, PAGE_THREE = 2, PAGE_FOUR = 3, PAGE_FIVE = 4;
    /**
     * The same list object held in DemoApplication.navigation, read once when the activity is
     * constructed; entry i describes tab slot i.
     */
    private final List<BottomNavigationEntity.EntityBean.ContentMapBean> navigationData = DemoApplication.navigation;
    /**
     * Tab position (0–4) to its fragment; a position has no entry when its site string matched no
     * case in addFragment.
     */
    private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    /**
     * Starts at PAGE_IDLE (-1) so the first navigation(0) call never hits the "already on this
     * page" early return.
     */
    private int currentPage = PAGE_IDLE;
    /**
     * True exactly while playerView is attached to rootView; onKeyDown reads it to decide whether
     * back closes the preview.
     */
    private boolean hasPreview = false;
    /**
     * Non-null only between addPreview and removePreview; the lifecycle callbacks and onKeyDown
     * test it before using it.
     */
    private PlayerView playerView = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    /**
     * The presenter must be attached before checkVersion and getAds run, because their results
     * come back through versionChecked and showAds on this view.
     */
    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        initBottomNavigation(navigationData);
        //检查版本信息
        mPresenter.checkVersion(false);
        //获取广告
        mPresenter.getAds(PreferencesUtils.getString(this, Constant.INSTALL_ID, ""));
        //删除视频录制的缓存文件
        SelectMediaDialog.deleteCacheFile();
        //提交未上传的学习记录
        if (!StudyRecordHelper.getHelper().loadAllItem().isEmpty() && !StudyRecordHelper.getHelper().loadAllRecord().isEmpty()) {
            // Posts pending records only when both stored items and stored records are non-empty;
            // if either list is empty, nothing is sent.
            StudyRecordHelper.getHelper().postRecord("VIDEO", 0, true);
        }
        //初始化视频下载服务
        startService(new Intent(this, DownloadService.class));
    }

    //版本更新
    @Override
    public void versionChecked(boolean needUpdate, String versionName, final String downloadUrl, boolean enable, boolean checkedManually) {
        // When no update is needed, no dialog is shown and the call does nothing.
        if (needUpdate) {
            UpdateDialog updateDialog = UpdateDialog.create(versionName, enable);
            // Clicking update only starts UpdateService with the download URL; the download itself
            // runs in that service, not here.
            updateDialog.setOnUpdateListener(() -> {
                Intent mIntent = new Intent(context, UpdateService.class);
                mIntent.putExtra("downloadUrl", downloadUrl);
                startService(mIntent);
            });
            updateDialog.show(getSupportFragmentManager(), "UpdateDialog");
        }
    }

    //广告
    @Override
    public void showAds(AdsEntity.EntityBean entityBean) {
        // The dialog is shown before its listener is set; the listener closes the ad on the server
        // and then branches on its type.
        AdsDialog adsDialog = AdsDialog.create(entityBean.getImag());
        adsDialog.show(getSupportFragmentManager(), "AdsDialog");
        adsDialog.setOnAdsClickListener(() -> {
            // Runs on every ad click, before the type checks, so even type "0" ads are reported as
            // closed.
            mPresenter.closeAds(entityBean.getPopupSloganDetailId());
            // Type "0" only closes the ad, type "1" opens a course, and any other type opens the
            // linked page if there is one.
            if ("0".equals(entityBean.getType())) {
                return;
            }
            if ("1".equals(entityBean.getType())) {
                //课程类型
                int courseId = Integer.parseInt(entityBean.getCourseId());
                // A course id of zero or less opens nothing. Otherwise the course type picks the
                // screen: "SMALL" opens the classroom-live detail, "LIVE" opens the live detail,
                // and anything else opens the course detail.
                if (courseId > 0) {
                    String courseType = entityBean.getCourseType();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, courseId);
                    bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
                    switch (courseType == null ? "" : courseType) {
                        case "SMALL":
                            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                            break;
                        case "LIVE":
                            startActivity(LiveDetailNewV2Act.class, bundle);
                            break;
                        default:
                            startActivity(CourseDetailV2Activity.class, bundle);
                            break;
                    }
                }
            } else {
                //链接类型
                if (!TextUtils.isEmpty(entityBean.getChained())) {
                    // An empty or null link opens nothing.
                    WebBrowserActivity.start(this, entityBean.getChained(), "详情");
                }
            }
        });
    }

    /**
     * Maps each of the five tab containers to its position 0–4; the clicks arrive through
     * MainActivity_ViewBinding's listeners.
     */
    @OnClick({R.id.main_navigation_one, R.id.main_navigation_two, R.id.main_navigation_three, R.id.main_navigation_four, R.id.main_navigation_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_navigation_one:
                navigation(0);
                break;
            case R.id.main_navigation_two:
                navigation(1);
                break;
            case R.id.main_navigation_three:
                navigation(2);
                break;
            case R.id.main_navigation_four:
                navigation(3);
                break;
            case R.id.main_navigation_five:
                navigation(4);
                break;
        }
    }

    /**
     * 初始化
     * 底部导航栏
     */
    private void initBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> contentMapBeans) {
        // A null list leaves every tab and fragment unset and skips navigation(0), so no page is
        // shown.
        if (contentMapBeans == null) return;
        int size = contentMapBeans.size();
        // Only indexes 0–4 have a case, so list entries beyond the fifth are ignored; a list of 3
        // fills slots one to three and leaves slots four and five in their layout state.
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                    GlideUtil.loadNavigationIcon(context, contentMapBeans.get(i).getImgurl(), oneIcon);
                    // Slot one is tinted here as well as in selectedState, so its icon is already
                    // highlighted even when navigation(0) returns early because login is required.
                    oneIcon.setColorFilter(getResources().getColor(R.color.main_color));
                    oneTitle.setText(contentMapBeans.get(i).getName());
                    addFragment(contentMapBeans.get(i).getSite(),0, contentMapBeans.get(i).getUrl());
                    break;
                case 1:
                    // Slots two to five are made visible only when the list has an entry for them;
                    // slot one is never toggled here.
                    twoNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, contentMapBeans.get(i).getImgurl(), twoIcon);
                    twoTitle.setText(contentMapBeans.get(i).getName());
                    addFragment(contentMapBeans.get(i).getSite(),1, contentMapBeans.get(i).getUrl());
                    break;
                case 2:
                    threeNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, contentMapBeans.get(i).getImgurl(), threeIcon);
                    threeTitle.setText(contentMapBeans.get(i).getName());
                    addFragment(contentMapBeans.get(i).getSite(),2, contentMapBeans.get(i).getUrl());
                    break;
                case 3:
                    fourNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, contentMapBeans.get(i).getImgurl(), fourIcon);
                    fourTitle.setText(contentMapBeans.get(i).getName());
                    addFragment(contentMapBeans.get(i).getSite(),3, contentMapBeans.get(i).getUrl());
                    break;
                case 4:
                    fiveNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, contentMapBeans.get(i).getImgurl(), fiveIcon);
                    fiveTitle.setText(contentMapBeans.get(i).getName());
                    addFragment(contentMapBeans.get(i).getSite(), 4, contentMapBeans.get(i).getUrl());
                    break;
            }
        }
        // Runs after every fragment has been put into the map, so navigation can look up the first
        // tab's fragment.
        navigation(0);
    }

    /**
     * 添加Fragment
     *
     * @param site     site
     * @param position position
     */
    private void addFragment(String site, int position, String url) {
        // Each site string picks one fragment class; an unknown site puts nothing, and navigating
        // to that position only hides the current page.
        switch (site) {
            case "INDEX":
                //首页
                fragments.put(position, new HomeFragment());
                break;
            case "MY":
                //个人中心
                fragments.put(position, new MeFragment());
                break;
            case "COURSELIST":
                //课程列表
                fragments.put(position, CourseListFragment.create(0, true));
                break;
            case "MESSAGE":
                //系统消息
                fragments.put(position, new SystemMessageFragment());
                break;
            case "STUDAYCENTER":
                //学习中心
                fragments.put(position, new StudyCenterFragment());
                break;
            case "TEACHERLIST":
                //名师列表
                fragments.put(position, TeacherListFragment.create(true));
                break;
            case "LIVELIST":
                //大直播列表
                fragments.put(position, LiveListFragment.create(true));
                break;
            case "SMALLCLASSLIST":
                //小直播列表
                fragments.put(position, ClassroomLiveListFragment.create(true));
                break;
            case "FIND":
                //发现
                fragments.put(position, new DiscoverFragment());
                break;
            case "EXAM":
                //考试
                fragments.put(position, new ExamFragment());
                break;
            case "LIVESCHEDULE":
                // Web-backed tabs load Address.H5URL followed by the entry's url; LIBRARY below is
                // built the same way.
                fragments.put(position, WebFunctionFragment.create(Address.H5URL + url));
                break;
            case "LIBRARY":
                //题库
                fragments.put(position, WebFunctionFragment.create(Address.H5URL + url));
                break;
            // COMMUNITY and CLASS both show CommunityFragment.
            case "COMMUNITY":
            case "CLASS":
                //社区
                fragments.put(position, new CommunityFragment());
                break;

        }
    }

    /**
     * @param position 底部导航栏的页码（0-4）
     */
    private void navigation(int position) {
        // Tapping the tab already shown does nothing, so the transaction, status bar and highlight
        // are not redone.
        if (currentPage == position) return;
        // When login is needed, currentPage stays unchanged, so the old page and its highlight
        // stay in place behind the login screen.
        if (needLogin(position)) {
            //需要登录
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // With currentPage at -1 on the first call, from is null and only the target is shown.
        Fragment from = fragments.get(currentPage);
        Fragment to = fragments.get(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of replacing keeps each fragment and its view state alive across tab
        // switches.
        if (from != null) {
            transaction.hide(from);
        }
        if (to != null) {
            // The isAdded check makes sure each fragment is added to main_content only once; later
            // visits only show it.
            if (!to.isAdded()) {
                transaction.add(R.id.main_content, to);
            }
            transaction.show(to);
        }
        // currentPage is updated before setStatusBarColor and selectedState read it, and before
        // the commit.
        currentPage = position;
        setStatusBarColor(currentPage);
        selectedState(currentPage);
        // Unlike commit, this call does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 点击了【消息】【直播课表】【学习中心】是否需要登录
     * @param position page
     * @return true:需要登录 false：不需要登录
     */
    private boolean needLogin(int position) {
        // A position with no list entry, or a null list, never requires login.
        if (navigationData != null && navigationData.size() > position) {
            switch (navigationData.get(position).getSite()) {
                case "MESSAGE":
                case "LIVESCHEDULE":
                case "STUDAYCENTER":
                    // Returns true when the stored user id equals Constant.USERDEFAULTID, meaning
                    // no user is logged in; the other sites never require it.
                    return PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID;
            }
        }
        return false;
    }

    /**
     * 沉浸式状态栏
     */
    private void setStatusBarColor(int position) {
        // Only a STUDAYCENTER tab gets the col_ecf6fe status bar; every other tab, and a position
        // outside the list, gets the base activity's normal style.
        if (navigationData != null && navigationData.size() > position
                && navigationData.get(position).getSite().equals("STUDAYCENTER")) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_ecf6fe));
        } else {
            setStatusBarNormal();
        }
    }

    /**
     * 底部
     * 导航栏
     * 选中状态
     *
     * @param position 底部导航栏的页码（0-4）
     */
    private void selectedState(int position) {
        // Resets all five slots to grey first, so exactly one slot is highlighted afterwards.
        resetState();
        // A position outside 0–4 leaves all slots grey.
        switch (position) {
            case 0:
                oneIcon.setColorFilter(getResources().getColor(R.color.main_color));
                oneTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                twoIcon.setColorFilter(getResources().getColor(R.color.main_color));
                twoTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                threeIcon.setColorFilter(getResources().getColor(R.color.main_color));
                threeTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                fourIcon.setColorFilter(getResources().getColor(R.color.main_color));
                fourTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 4:
                fiveIcon.setColorFilter(getResources().getColor(R.color.main_color));
                fiveTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    //重置底部导航栏状态
    private void resetState() {
        // Clearing the filter lets each icon show the image GlideUtil loaded, without the
        // main_color tint.
        oneIcon.setColorFilter(null);
        oneTitle.setTextColor(getResources().getColor(R.color.col_999999));
        twoIcon.setColorFilter(null);
        twoTitle.setTextColor(getResources().getColor(R.color.col_999999));
        threeIcon.setColorFilter(null);
        threeTitle.setTextColor(getResources().getColor(R.color.col_999999));
        fourIcon.setColorFilter(null);
        fourTitle.setTextColor(getResources().getColor(R.color.col_999999));
        fiveIcon.setColorFilter(null);
        fiveTitle.setTextColor(getResources().getColor(R.color.col_999999));
    }

    //退出
    private void exit() {
        // A press more than 2000 ms after the last toast shows the toast again. For example,
        // pressing at 10000 and then at 11500 gives a gap of 1500 ms, which exits; pressing again
        // at 12500 instead gives 2500 ms and only shows the toast.
        if (System.currentTimeMillis() - lastBackClickTime > 2000) {
            Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackClickTime = System.currentTimeMillis();
        } else {
            // The second press inside the window hands the exit to AppManager, passing false.
            AppManager.getAppManager().AppExit(context, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count above zero means the key is being held, so those repeats fall through to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // The player gets the first say: while it reports it cannot go back, the press is
            // consumed and nothing else happens.
            if (playerView != null && !playerView.canBack()) {
                return true;
            }
            // With a preview open, back closes it instead of counting toward the double-press
            // exit.
            if (hasPreview) {
                removePreview();
                return true;
            }
            // Every other first back press is consumed here, so super never finishes the activity
            // directly.
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 全局播放器
     *
     * @param title 标题
     * @param url   要播放的视频地址
     */
    public void addPreview(String title, String url) {
        // A call while a player is already shown is ignored, so the title and URL of a second call
        // are dropped.
        if (playerView == null) {
            // The status bar turns black for the player; removePreview restores the normal style.
            StatusBarCompat.setStatusBarColor(this, Color.BLACK);
            playerView = new PlayerView(this);
            playerView.setAccountInfo("YOUR_PLAYER_USER_ID", "YOUR_PLAYER_API_KEY");
            playerView.setAudioEnable(false);
            playerView.setBackEnable(true);
            playerView.setOnPlayerListener(this);
            playerView.setTitle(title);
            playerView.setDataSource(url);
            // The player is added to android.R.id.content at full size, so it covers the tabs and
            // the current fragment.
            rootView.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            hasPreview = true;
        }
    }

    private void removePreview() {
        // The player is detached from the layout and released before the reference is dropped, and
        // hasPreview is cleared so back goes to exit again.
        setStatusBarNormal();
        rootView.removeView(playerView);
        playerView.release();
        playerView = null;
        hasPreview = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes and pauses with the activity only while a preview exists.
        if (playerView != null) {
            playerView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
            hasPreview = false;
        }
        super.onDestroy();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onPlayerBack() {
        removePreview();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onCompletion() {
        // Full-screen mode is turned off before the player is removed and released.
        if (playerView != null) {
            playerView.requireFullscreen(false);
        }
        removePreview();
    }


}
