/*
 * Presenter of the start screen (SplashActivity) and the school search (SelectionPlatformActivity).
 * getBottomNavigation first checks the stored school (SHOP_ID, 0 = the app's own): an expired or
 * offline one is reported through checkTenant(true) and gets no navigation; a school in service
 * (or one whose data was just read by getTenantInfo) goes on to the tabs.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.model.SettingModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionPlatformPresenter extends BasePresenter<SelectionPlatformContract.View>
        implements SelectionPlatformContract.Presenter {
    private final SettingModel mModel = new SettingModel();
    /**
     * The flag is set once the tenant check passes or getTenantInfo reads a school; after that,
     * getBottomNavigation skips the check, and nothing in this class resets it.
     */
    private boolean tenantChecked;

    @Override
    public void getBottomNavigation() {
        if (!tenantChecked) {
            // When no school is stored, SHOP_ID falls back to 0.
            addSubscription(mModel.checkTenant(PreferencesUtils.getLong(mContext, Constant.SHOP_ID, 0)).subscribe(check -> {
                if (check.isSuccess()) {
                    // The flag must be set before the second call, or that call would start
                    // another check instead of loading the tabs.
                    tenantChecked = true;
                    getBottomNavigation();
                } else {
                    // A failed check ends the flow here; no navigation request is made.
                    mView.checkTenant(true);
                }
            }, error -> mView.showNetErrorView()));
            // Returning here makes the navigation request wait until the asynchronous check has
            // finished.
            return;
        }
        addSubscription(mModel.getBottomNavigation().subscribe(entity -> {
            List<BottomNavigationEntity.EntityBean.ContentMapBean> tabs = tabs(entity);
            // An empty tab list shows the answer's message, which may be a success message if the
            // answer held no content maps.
            if (tabs.isEmpty()) {
                mView.showDataError(entity.getMessage());
            } else {
                mView.setBottomNavigation(tabs, tabs.size());
            }
        }, error -> mView.showNetErrorView()));
    }

    @Override
    public void getTenantList() {
        mView.showLoadingView();
        addSubscription(mModel.getTenantList().subscribe(entity -> {
            // A successful answer with an empty list is treated as no data, just like a null one.
            if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                mView.showContentView();
                mView.setTenantList(entity.getEntity());
            } else {
                // Success with no schools shows "暂无学校"; a failed answer shows the server's
                // message.
                mView.showEmptyView(entity.isSuccess() ? "暂无学校" : entity.getMessage());
            }
        }, error -> mView.showNetErrorView()));
    }

    @Override
    public void getTenantInfo(String shopKey) {
        if (shopKey == null || shopKey.trim().isEmpty()) {
            mView.showDataError("未识别到学校信息");
            return;
        }
        addSubscription(mModel.getTenantInfo(shopKey.trim()).subscribe(entity -> {
            TenantInfoEntity.EntityBean shop = entity.getEntity();
            if (entity.isSuccess() && shop != null) {
                // Reading a school's data counts as checking it, so the next getBottomNavigation
                // goes straight to the tabs; unlike the scanner screen, no loading view is shown
                // here.
                tenantChecked = true;
                mView.setTenantInfo(shop.isOffline(), shop.getSinKey(), shop.getMobileDomain(), shop.getShopName(), shop.getId(), shop.getLiveKey());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, error -> mView.showDataError(reason(error))));
    }

    /** The tab list of a navigation answer; empty when the answer failed. */
    static List<BottomNavigationEntity.EntityBean.ContentMapBean> tabs(BottomNavigationEntity entity) {
        // A new list is built on each call, so callers get an empty list, never null, when the
        // answer failed.
        List<BottomNavigationEntity.EntityBean.ContentMapBean> tabs = new ArrayList<>();
        if (entity.isSuccess() && entity.getEntity() != null) {
            for (BottomNavigationEntity.EntityBean bean : entity.getEntity()) {
                // Beans without a content map are skipped; for example, three beans with one null
                // map give two tabs and a count of 2.
                if (bean.getContentMap() != null) tabs.add(bean.getContentMap());
            }
        }
        return tabs;
    }
}
