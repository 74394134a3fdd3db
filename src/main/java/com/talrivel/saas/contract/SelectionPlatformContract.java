/*
 * Links the start screen (SplashActivity) and the school search screen (SelectionPlatformActivity)
 * to SelectionPlatformPresenter: the tenant check before the start, the bottom navigation the
 * main screen builds its tabs from, the list of schools and the data of the chosen one.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;

import java.util.List;

public interface SelectionPlatformContract {
    interface View extends BaseViewI<SelectionPlatformEntity> {
        /** Only an offline (expired) school is reported; a school in service goes on to the navigation. */
        default void checkTenant(boolean offline) {
        }

        default void setTenantInfo(boolean offline, String sinKey, String mobileDomain, String shopName, long shopId, String liveKey) {
        }

        /** The tabs and their count. */
        default void setBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> data, int dataLength) {
        }

        default void setTenantList(List<SelectionPlatformEntity.EntityBean> list) {
        }
    }

    interface Presenter {
        /** Checks the stored school first; only a school in service loads the navigation. */
        void getBottomNavigation();

        void getTenantList();

        void getTenantInfo(String shopKey);
    }
}
