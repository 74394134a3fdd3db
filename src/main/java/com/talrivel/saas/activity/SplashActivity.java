/*
 * Starting screen that either shows a three-page guide or a short welcome image, then fetches the
 * bottom navigation and opens MainActivity. initView prepares an install id, a one-time reset of
 * the stored user id, full-screen window flags and the three guide pages. It finishes at once when
 * launched again from the launcher into an existing task. initData then branches: with
 * MOVE_TO_SPLASH the guide is simply shown again; on first install the policy dialog must be
 * agreed before third-party setup runs and the guide appears; otherwise the welcome image shows
 * for 1.3 seconds. toNextActivity asks the presenter for navigation, and setBottomNavigation
 * stores it and moves on.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SplashViewPagerAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.presenter.SelectionPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.UriUtils;
import com.talrivel.saas.widget.UserPolicyAndPrivacyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SplashActivity extends BaseActivity<SelectionPlatformPresenter, SelectionPlatformEntity> implements SelectionPlatformContract.View {
    /**
     * The guide pages in display order: two images, then a last page that carries the go button.
     */
    private List<View> viewsList;
    private SimpleDraweeView splash_img_start;
    private SimpleDraweeView splash_img_center;
    private View splash_pager_end;
    /**
     * True when this screen was opened again with MOVE_TO_SPLASH. In that case the go button and
     * the back key just close it instead of moving on or exiting the app.
     */
    private boolean once_show;
    ViewPager splashViewPager;
    ImageView splashWelcomeSimg;
    ImageView splashWelcomeSimg1;

    @Override
    public SelectionPlatformPresenter getPresenter() {
        return new SelectionPlatformPresenter();
    }

    @Override
    public void initView() {

        splashWelcomeSimg1.setVisibility(View.VISIBLE);

        //首次启动时生成安装id
        String installId = UUID.randomUUID().toString();
        // A new id is created on every start but saved only while none is stored, so the first one
        // stays fixed.
        String getInstallId = PreferencesUtils.getString(this, Constant.INSTALL_ID, null);
        if (TextUtils.isEmpty(getInstallId)) {
            PreferencesUtils.putString(this, Constant.INSTALL_ID, installId);
        }


        //只清除一次缓存的用户id
        boolean getClearUserId = PreferencesUtils.getBoolean(this, Constant.CLEAR_USER_ID, false);
        // The CLEAR_USER_ID flag limits the reset of the stored user id to 0 to one time: the
        // first start on which the flag is still false.
        if (!getClearUserId) {
            long uuid = PreferencesUtils.getLong(this, Constant.USERIDKEY, 0);
            if (uuid > 0) {
                PreferencesUtils.putLong(this, Constant.USERIDKEY, 0);
            }
            PreferencesUtils.putBoolean(this, Constant.CLEAR_USER_ID, true);
        }


        mPresenter.attachView(this, this);
        // 已有任务栈时从启动器再次打开则直接关闭
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        Log.i("zqlife", "SplashActivity创建");

        // From API 21 the layout extends behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        hideBottomUIMenu();
        once_show = getIntent().getBooleanExtra(Constant.MOVE_TO_SPLASH, false);
        Uri uri_splash_start = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewone);
        Uri uri_splash_center = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewtwo);
        Uri uri_splash_end = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewthree);
        viewsList = new ArrayList<>();
        splash_img_start = new SimpleDraweeView(this);
        splash_img_start.setImageURI(uri_splash_start);//设置图片
        splash_img_center = new SimpleDraweeView(this);
        splash_img_center.setImageURI(uri_splash_center);
        // Unlike the first two pages, the last page is inflated from a layout so it can hold the
        // go button as well as its image.
        splash_pager_end = LayoutInflater.from(this).inflate(R.layout.splash_pager_end, null);
        SimpleDraweeView splash_img_end = (SimpleDraweeView) splash_pager_end.findViewById(R.id.splash_img_end);
        LinearLayout splash_btn_go = (LinearLayout) splash_pager_end.findViewById(R.id.splash_btn_go);
        splash_btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (once_show) {
                    finish();
                } else {
                    SplashActivity.this.toNextActivity();
                }
            }
        });
        splash_img_end.setImageURI(uri_splash_end);
        viewsList.add(splash_img_start);
        viewsList.add(splash_img_center);
        viewsList.add(splash_pager_end);
    }

    @Override
    protected void initData() {
        if (!once_show) {
            //检查是否第一次
            boolean first_install = PreferencesUtils.getBoolean(this, Constant.FIRSTINSTALL, true);
            // The guide is attached to the pager only after agreement, 1 second later, when the
            // welcome image is hidden. Refusing exits the app and leaves FIRSTINSTALL true, so the
            // dialog appears again on the next start.
            if (first_install) {//如果是第一次启动，则先进入功能引导页
                UserPolicyAndPrivacyDialog dialog = new UserPolicyAndPrivacyDialog();
                dialog.show(getSupportFragmentManager(), "UserPolicyAndPrivacyDialog");
                dialog.setOnAgreeListener((agreed -> {
                    if (agreed) {
                        PreferencesUtils.putBoolean(this, Constant.FIRSTINSTALL, false);
                        DemoApplication instances = (DemoApplication) getApplication();
                        instances.initThirdParty();

                        new Handler().postDelayed(() -> {
                            splashWelcomeSimg1.setVisibility(View.GONE);
                            splashViewPager.setAdapter(new SplashViewPagerAdapter(SplashActivity.this.viewsList));
                        }, 1000);
                    } else {
                        AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                    }
                }));
            } else {
                // Returning users skip the guide: the pager is hidden and toNextActivity runs
                // after 1300 ms.
                splashViewPager.setVisibility(View.GONE);
                splashWelcomeSimg1.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> toNextActivity(), 1300);
            }
        } else {
            // When reopened with MOVE_TO_SPLASH, the guide shows right away with no dialog and no
            // delay.
            splashWelcomeSimg1.setVisibility(View.GONE);
            splashViewPager.setVisibility(View.VISIBLE);
            splashViewPager.setAdapter(new SplashViewPagerAdapter(viewsList));
        }
    }


    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SelectionPlatformEntity instance) {

    }

    @Override
    public void showDataError(String string) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void setTenantInfo(boolean offline, String sinKey, String mobileDomain, String shopName, long shopId, String liveKey) {

    }

    @Override
    public void unRegisterSomething() {

    }

    private void toNextActivity() {
        // Clears the stored and in-memory shop key and resets Address.H5URL before requesting
        // navigation, so the next screen sees an empty shop key.
        PreferencesUtils.putString(this, Constant.SHOP_KEY, "");
        DemoApplication.shopKey = "";
        Address.H5URL = "https://h5.tenant.example/";
        mPresenter.getBottomNavigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, not auto-repeats. Outside the reopened case, the back key
        // exits the whole app rather than just closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!once_show) {
                AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkTenant(boolean offline) {
        // An offline tenant opens TenantOfflineActivity with the stored shop name and does not
        // reach MainActivity from here. Otherwise navigation is fetched just as in toNextActivity.
        if (offline) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constant.IS_SHOP_CHECK, true);
            bundle.putString(Constant.SHOP_NAME, PreferencesUtils.getString(this, Constant.SHOP_NAME));
            startActivity(TenantOfflineActivity.class, bundle);
        } else {
            mPresenter.getBottomNavigation();
        }
    }

    @Override
    public void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> datas, int dataLength) {
        // The navigation is stored in DemoApplication before MainActivity starts. This screen then
        // finishes, so back does not return to it.
        DemoApplication.navigation = datas;
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 the navigation and status bars are hidden in sticky immersive mode, so a
            // swipe shows them only briefly.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
