/*
 * Links ResetPwdActivity to ResetPwdPresenter: a forgotten password reset with the SMS code, or a
 * change of the known password of the signed-in user.
 */
package com.talrivel.saas.v2.login.findpwd;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface ResetPwdContract {
    interface View extends BaseViewI<LoginByCodeEntity> {
        void passwordReset(boolean success, String msg);

        void passwordUpdate(boolean success, String msg);
    }

    interface Presenter {
        void resetPassword(String mobile, String code, String password, String confirmPwd);

        void updatePassword(String oldPwd, String password, String confirmPwd);
    }
}
