/*
 * Links CertificateActivity to CertificatePresenter: the user's data, then the real-name check
 * (applyResult on success, showDataError with the reason otherwise).
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface CertificateContract {
    interface View extends BaseViewI<PublicEntity> {
        void showUserInfo(PublicEntity entity);
    }

    interface Presenter {
        void getUserInfo();

        void checkVertifyResult(String certNo, String realName);
    }
}
