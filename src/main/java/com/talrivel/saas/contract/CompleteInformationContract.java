/*
 * Links CompleteInformationActivity to CompleteInformationPresenter: after a new third-party login
 * the user binds a mobile with an SMS code. showDataSuccess reports the code sent, applyResult the
 * completed information.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface CompleteInformationContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void getVerificationCode(String mobile);

        void completeInformation(String code, String sessionId, String mobile, boolean agreed);
    }
}
