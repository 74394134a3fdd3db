/*
 * Links FindPwdActivity to FindPwdPresenter: the password-reset SMS code.
 */
package com.talrivel.saas.v2.login.findpwd;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface FindPwdContract {
    interface View extends BaseViewI<LoginByCodeEntity> {
        /**
         * mobile is the number the code went to, returned with the result and the server's
         * message.
         */
        void verCodeSend(boolean success, String msg, String mobile);
    }

    interface Presenter {
        void sendVerCode(String mobile);
    }
}
