/*
 * Links MainActivity (start-up ad and update check) and SysSettingActivity (manual version check)
 * to SettingPresenter.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.SettingEntity;

public interface SettingContract {
    interface View extends BaseViewI<SettingEntity> {
        /**
         * needUpdate: the server has a newer version; force: the update may not be skipped;
         * checkedManually: the user asked, so "already latest" is worth a word.
         */
        void versionChecked(boolean needUpdate, String versionName, String downloadUrl, boolean force, boolean checkedManually);

        default void showAds(AdsEntity.EntityBean entityBean) {
        }
    }

    interface Presenter {
        void checkVersion(boolean checkedManually);

        void getAds(String installId);

        void closeAds(String popupSloganDetailId);
    }
}
