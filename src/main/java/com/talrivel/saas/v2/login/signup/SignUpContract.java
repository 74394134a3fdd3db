/*
 * Links SignUpActivity to SignUpPresenter: the sign-up SMS code.
 */
package com.talrivel.saas.v2.login.signup;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface SignUpContract {
    interface View extends BaseViewI<LoginByCodeEntity> {
        /**
         * mobile is the number the code went to, returned together with the result and message.
         */
        void verCodeSend(boolean success, String msg, String mobile);
    }

    interface Presenter {
        void sendVerCode(String mobile);
    }
}
