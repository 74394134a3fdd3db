/*
 * Switch school by searching: lists the schools (SelectionPlatformPresenter.getTenantList) and
 * narrows the list as the user types a name. A tapped school's data is read; an offline school
 * opens TenantOfflineActivity, a school in service is saved like a scanned one (shop key, H5
 * domain, name, id, live id; login data, real-name data and cache cleared, Message 27/28 and
 * LoginEvent posted) and the app restarts on MainActivity with its navigation.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.presenter.SelectionPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * initData loads the schools, typing filters them, and a tap asks for that school's data.
 * setTenantInfo then asks for the navigation, and setBottomNavigation saves the school and
 * restarts the app.
 */
public class SelectionPlatformActivity extends BaseActivity<SelectionPlatformPresenter, SelectionPlatformEntity>
        implements SelectionPlatformContract.View {
    EditText searchInput;
    ListView listView;

    private final List<SelectionPlatformEntity.EntityBean> schools = new ArrayList<>();
    /**
     * Kept in the same order as the adapter's rows, so a row position indexes into this list.
     */
    private final List<SelectionPlatformEntity.EntityBean> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /** The chosen school, kept from setTenantInfo until its navigation arrives. */
    private String sinKey, mobileDomain, shopName, liveKey;
    private long shopId;

    @Override
    public SelectionPlatformPresenter getPresenter() {
        return new SelectionPlatformPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_platform;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.selection_platform_content);
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The position is read from shown, not schools, because the rows show only the filtered
        // schools.
        listView.setOnItemClickListener((parent, view, position, id) -> mPresenter.getTenantInfo(shown.get(position).getSinKey()));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed; an empty keyword matches every school that has a name,
                // because contains("") is true.
                filter(s.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTenantList();
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void setTenantList(List<SelectionPlatformEntity.EntityBean> list) {
        schools.clear();
        schools.addAll(list);
        // The current search text is applied again, so a list that arrives after typing starts
        // already filtered.
        filter(searchInput.getText().toString().trim());
    }

    private void filter(String keyword) {
        shown.clear();
        List<String> names = new ArrayList<>();
        for (SelectionPlatformEntity.EntityBean school : schools) {
            // Schools without a name are never listed.
            if (school.getShopName() != null && school.getShopName().contains(keyword)) {
                shown.add(school);
                names.add(school.getShopName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        // The empty view appears only when schools have loaded but none match. With no schools at
        // all, neither view is switched.
        if (names.isEmpty() && !schools.isEmpty()) showEmptyView("没有找到“" + keyword + "”");
        else if (!schools.isEmpty()) showContentView();
    }

    @Override
    public void setTenantInfo(boolean offline, String sinKey, String mobileDomain, String shopName, long shopId, String liveKey) {
        // For an offline school nothing is saved; only its name goes to the notice screen.
        if (offline) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(TenantOfflineActivity.class, bundle);
            return;
        }
        this.sinKey = sinKey;
        this.mobileDomain = mobileDomain;
        this.shopName = shopName;
        this.shopId = shopId;
        this.liveKey = liveKey;
        // Only the in-memory key changes here. The saved preferences are written in
        // setBottomNavigation.
        DemoApplication.shopKey = sinKey;
        mPresenter.getBottomNavigation();
    }

    @Override
    public void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> data, int dataLength) {
        // The chosen school's fields, held since setTenantInfo, are saved and copied into Address.
        PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
        PreferencesUtils.putString(this, Constant.SHOP_KEY, sinKey);
        PreferencesUtils.putString(this, Constant.H5URL, mobileDomain);
        PreferencesUtils.putString(this, Constant.SHOP_NAME, shopName);
        PreferencesUtils.putLong(this, Constant.SHOP_ID, shopId);
        PreferencesUtils.putString(this, Constant.LIVE_ID, liveKey);
        Address.H5URL = mobileDomain;
        Address.LIVE_ID = liveKey;
        // 新学校与登录无关：清空登录与实名信息
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        PreferencesUtils.putString(this, Constant.REAL_NAME, "");
        PreferencesUtils.putString(this, Constant.ID_NO, "");
        // The saved "currentTime" value is reset to 0 together with the login data.
        PreferencesUtils.putLong(this, "currentTime", 0L);
        DemoApplication.userLoginToken = "";
        File cache = getExternalCacheDir();
        // The external cache is cleared only when the directory exists.
        if (cache != null) FileUtil.deleteFolderFile(cache.getAbsolutePath(), false);
        Message msg = new Message();
        msg.what = 27;
        msg.arg1 = 28;
        EventBus.getDefault().post(msg);
        EventBus.getDefault().post(new LoginEvent());
        // All open screens are closed before the navigation is stored and MainActivity starts, so
        // the app comes back on the new school; finish closes this screen as well.
        AppManager.getAppManager().finishAllActivity();
        DemoApplication.navigation = data;
        startActivity(MainActivity.class);
        finish();
    }
}
