/*
 * Links SetPwdActivity to SetPwdPresenter: the registration with the checked mobile, its code and
 * the chosen password.
 */
package com.talrivel.saas.v2.login.signup;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface SetPwdContract {
    interface View extends BaseViewI<LoginByCodeEntity> {
        void registered(boolean success, String msg);
    }

    interface Presenter {
        void register(String mobile, String code, String password);
    }
}
