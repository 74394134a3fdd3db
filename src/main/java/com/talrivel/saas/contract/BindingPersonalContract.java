/*
 * Links the phone / e-mail binding screen (LoginBindingPhoneActivity) and the first password screen
 * (LoginSetPwdActivity) to BindingPersonalPresenter: codes, binding a phone after a third-party
 * login, verifying the old phone / e-mail and binding the new one, and setting a first password.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface BindingPersonalContract {
    interface View extends BaseViewI<PublicEntity> {
        /** A step went through; eventTag is "SUBJECT" when subjects must be chosen next, else the server message. */
        default void applyResult(String eventTag) {
        }

        /** The account has no password yet: the user sets one. */
        default void setLoginPwd() {
        }

        default void setPerfectPwdSuccess(String des) {
        }

        default void sendCodeNum(PublicEntity loginEntity) {
        }

        default void sendEmailCodeNum(String resultDesc) {
        }
    }

    interface Presenter {
        void sendMobileCode(String mobile, String status);

        void sendEmailCode(String email, String status);

        void bindingPhoneNum(String sessionId, String code, String mobile);

        void checkBindingPhoneNum(String mobile, String code, String status);

        void bindingPhoneNumNew(String mobile, String code, String oldCode);

        void checkBindingEmailNum(String email, String code);

        /** oldCode is null when no e-mail is bound yet. */
        void bindingEmailNum(String email, String code, String oldCode);

        void setPerfectPwd(String password, String confirmPassword);
    }
}
