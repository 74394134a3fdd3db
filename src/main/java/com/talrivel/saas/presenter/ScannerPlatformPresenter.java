/*
 * Presenter of the school switch (ScannerSelectionPlatformActivity): reads the data of the school
 * whose key was scanned (an offline one is passed on as such), then the new school's bottom
 * navigation.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ScannerPlatformContract;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.model.SettingModel;

import java.util.List;

public class ScannerPlatformPresenter extends BasePresenter<ScannerPlatformContract.View>
        implements ScannerPlatformContract.Presenter {
    private final SettingModel mModel = new SettingModel();

    @Override
    public void getTenantInfo(String shopKey) {
        // A null or blank key stops before any request; the key is trimmed, so " abc " is sent as
        // "abc".
        if (shopKey == null || shopKey.trim().isEmpty()) {
            mView.showDataError("未识别到学校信息");
            return;
        }
        mView.showLoadingView();
        addSubscription(mModel.getTenantInfo(shopKey.trim()).subscribe(entity -> {
            // The content view comes back before either branch, so a failure shows its toast over
            // the normal screen.
            mView.showContentView();
            TenantInfoEntity.EntityBean shop = entity.getEntity();
            if (entity.isSuccess() && shop != null) {
                // An offline school still reaches setTenantInfo, with the flag set, instead of an
                // error.
                mView.setTenantInfo(shop.isOffline(), shop.getSinKey(), shop.getMobileDomain(), shop.getShopName(), shop.getId(), shop.getLiveKey());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void getBottomNavigation() {
        addSubscription(mModel.getBottomNavigation().subscribe(entity -> {
            // This uses the shared helper, so a failed answer and a successful one with no content
            // maps both yield an empty list and end in showDataError.
            List<BottomNavigationEntity.EntityBean.ContentMapBean> tabs = SelectionPlatformPresenter.tabs(entity);
            if (tabs.isEmpty()) {
                mView.showDataError(entity.getMessage());
            } else {
                // The tab count passed is the size of the filtered list, not the number of beans
                // in the answer.
                mView.setBottomNavigation(tabs, tabs.size());
            }
        }, error -> mView.showDataError(reason(error))));
    }
}
