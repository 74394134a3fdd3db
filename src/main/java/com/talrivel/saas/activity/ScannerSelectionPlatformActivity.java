/*
 * Lets the user choose a school (tenant) either by scanning a code or by opening a search screen.
 * A scan's "shopKey" goes to the presenter, which answers through setTenantInfo. An offline tenant
 * opens TenantOfflineActivity with the shop name. Otherwise the tenant fields are kept in shopData
 * and the bottom navigation is requested. setBottomNavigation then saves the selection, clears the
 * previous user's login data and the external cache, posts events, closes every activity and
 * starts MainActivity. It reads shopData, so it depends on setTenantInfo having run first.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.ScannerPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.presenter.ScannerPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

/**
 * 扫码/手动选择平台选择
 */
public class ScannerSelectionPlatformActivity extends BaseActivity<ScannerPlatformPresenter, SettingEntity> implements ScannerPlatformContract.View {

    /**
     * Ties the scan screen's result back to onActivityResult, which handles only this request
     * code.
     */
    private static final int SCANNER_REQUEST_CODE = 0X01;

    //选中学校的信息
    static class ShopData {
        /**
         * Holds the tenant fields from setTenantInfo until setBottomNavigation saves them; the
         * class has no setters, so the values stay as received.
         */
        private String sinKey;
        private String mobilDomain;
        private String shopName;
        private long shopId;
        private String liveKey;

        public ShopData(String sinKey, String mobilDomain, String shopName, long shopId, String liveKey) {
            this.sinKey = sinKey;
            this.mobilDomain = mobilDomain;
            this.shopName = shopName;
            this.shopId = shopId;
            this.liveKey = liveKey;
        }

        public String getSinKey() {
            return sinKey;
        }

        public String getMobilDomain() {
            return mobilDomain;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLiveKey() {
            return liveKey;
        }

        public long getShopId() {
            return shopId;
        }
    }

    /**
     * 通过扫码或搜索选择学校
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.enter_by_scanner, R.id.enter_by_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_by_scanner:
                // RxPermissions emits one combined boolean for this three-permission request, true
                // only if all are granted, so refusing storage alone also blocks the scan screen.
                new RxPermissions(this).request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(ScannerSelectionPlatformActivity.this, ScannerCodeActivity.class), SCANNER_REQUEST_CODE);
                    } else {
                        ToastUtil.show("扫码需要您授权相机的使用权限", 0);
                    }
                });
                break;
            case R.id.enter_by_search:
                // The search screen is started without a request code, so nothing comes back to
                // onActivityResult from it.
                startActivity(new Intent(ScannerSelectionPlatformActivity.this, SelectionPlatformActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans fall through. Only RESULT_OK for SCANNER_REQUEST_CODE forwards the
        // "shopKey" extra, and the presenter answers in setTenantInfo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCANNER_REQUEST_CODE:
                    mPresenter.getTenantInfo(data.getStringExtra("shopKey"));
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Registers this activity as the presenter's view so setTenantInfo and setBottomNavigation
        // can be called back; presenter requests depend on this.
        mPresenter.attachView(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_selection_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.status_Layout);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ScannerPlatformPresenter getPresenter() {
        return new ScannerPlatformPresenter();
    }

    /**
     * Assigned only for an online tenant. setBottomNavigation dereferences it, so navigation must
     * not be requested before it is set.
     */
    private ShopData shopData;

    @Override
    public void setTenantInfo(boolean shopOffline, String sinKey, String mobilDomain, String shopName, long shopId, String liveKey) {
        // An offline tenant passes only the shop name on and leaves shopData, preferences and
        // static fields untouched.
        if (!shopOffline) {
            shopData = new ShopData(sinKey, mobilDomain, shopName, shopId, liveKey);
            // The static shop key switches to the new tenant before the navigation request and is
            // assigned again after saving in setBottomNavigation.
            DemoApplication.shopKey = sinKey;
            mPresenter.getBottomNavigation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(TenantOfflineActivity.class, bundle);
        }
    }

    @Override
    public void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> data, int loginType) {
        //保存参数
        PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
        //保存学校唯一ID——>sinKey
        PreferencesUtils.putString(this, Constant.SHOP_KEY, shopData.getSinKey());
        // Besides preferences, H5URL and LIVE_ID are also copied into static Address fields below,
        // so the running process sees the new tenant without rereading preferences.
        PreferencesUtils.putString(this, Constant.H5URL, shopData.getMobilDomain());
        PreferencesUtils.putString(this, Constant.SHOP_NAME, shopData.getShopName());
        PreferencesUtils.putLong(this, Constant.SHOP_ID, shopData.getShopId());
        PreferencesUtils.putString(this, Constant.LIVE_ID, shopData.getLiveKey());
        Address.H5URL = shopData.getMobilDomain();
        Address.LIVE_ID = shopData.getLiveKey();
        //当前用户的默认用户ID
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        //用户token,用户选择了新的学校,就清空用户token,保存的学校信息和登录无关
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        //清空实名信息
        PreferencesUtils.putString(this, Constant.REAL_NAME, "");
        PreferencesUtils.putString(this, Constant.ID_NO, "");
        // The stored "currentTime" is reset to zero along with the cleared account fields.
        PreferencesUtils.putLong(this, "currentTime", 0L);

        DemoApplication.userLoginToken = "";
        DemoApplication.shopKey = shopData.getSinKey();
        //清空本地缓存
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        Message msg = new Message();
        msg.what = 27;
        msg.arg1 = 28;
        // Posts a Message (what 27, arg1 28) and a LoginEvent on the default EventBus while
        // current subscribers still exist, before finishAllActivity closes them.
        EventBus.getDefault().post(msg);
        EventBus.getDefault().post(new LoginEvent());
        AppManager.getAppManager().finishAllActivity();
        Bundle bundle = new Bundle();
        // The navigation list reaches MainActivity through a static field; the bundle passed stays
        // empty.
        DemoApplication.navigation = data;
        startActivity(MainActivity.class, bundle);
        // After finishAllActivity, MainActivity is started from this context, and this activity is
        // then finished explicitly.
        finish();
    }

}
