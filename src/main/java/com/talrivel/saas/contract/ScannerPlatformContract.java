/*
 * Links the school switch screen (ScannerSelectionPlatformActivity) to ScannerPlatformPresenter: the
 * data of the school whose key was scanned, then the new school's bottom navigation.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SettingEntity;

import java.util.List;

public interface ScannerPlatformContract {
    interface View extends BaseViewI<SettingEntity> {
        void setTenantInfo(boolean shopOffline, String sinKey, String mobilDomain, String shopName, long shopId, String liveKey);

        void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> data, int dataLength);
    }

    interface Presenter {
        void getTenantInfo(String shopKey);

        void getBottomNavigation();
    }
}
