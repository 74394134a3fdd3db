/*
 * Links the password login screen (v2.login.LoginActivity) to LoginPresenter: which third-party
 * logins are on, the password login, and the QQ / WeChat login with its account binding.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface LoginContract {
    interface View extends BaseViewI<PublicEntity> {
        void thridPartySign(JudgeThirdPartySignEntity result);

        void onLoginSuccess(PublicEntity result);

        void onLoginFailure(PublicEntity result);

        /** A third-party account that belongs to nobody yet: the user completes the information. */
        void onLoginBindingUser(PublicEntity result);

        /** The third-party authorisation has ended, whatever its outcome. */
        void loginWithCallback();

        /** status is the third-party flag (the platform name). */
        void onLoginWithSuccess(PublicEntity result, String status);

        void onLoginWithFailure(PublicEntity result);
    }

    interface Presenter {
        void ThirdPartySign();

        void login(String account, String password);

        void loginWith(String platform);

        /** Binds the last third-party login again, once its account is complete. */
        void tryLoginBinding();
    }
}
