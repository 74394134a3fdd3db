/*
 * Links the SMS-code login (LoginByCodeActivity) and the code entry screen (CodeInputActivity) to
 * LoginByCodePresenter: third-party switches and login, sending the code, checking it (sign-up,
 * password reset) and logging in with it.
 */
package com.talrivel.saas.v2.login.codelogin;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface LoginByCodeContract {
    interface View extends BaseViewI<LoginByCodeEntity> {
        default void setLoginWays(boolean isQQ, boolean isWeChat) {
        }

        /** type is the third-party flag (the platform name). */
        default void thirdPartyLogin(boolean success, String msg, String type, PublicEntity entity) {
        }

        default void codeMobileSend(boolean success, String msg, String accountNumber) {
        }

        default void codeChecked(boolean success, String msg) {
        }

        default void codeLogin(boolean success, String msg, PublicEntity entity) {
        }
    }

    interface Presenter {
        void getLoginWays();

        /** The login code. */
        void sendMobileCode(String mobile);

        /** The code of a CodeInputActivity type: 1 sign-up, 2 password reset, 3 login. */
        void sendCode(String mobile, int type);

        void validCode(String mobile, String code, int type);

        void loginByCode(String mobile, String code);

        void loginByThirdParty(String platform);

        void tryLoginBinding();
    }
}
