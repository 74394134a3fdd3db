/*
 * Presenter of SignUpActivity: sends the sign-up SMS code (the server refuses a mobile that is
 * already registered) and reports it through verCodeSend.
 */
package com.talrivel.saas.v2.login.signup;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.model.LoginModel;

public class SignUpPresenter extends BasePresenter<SignUpContract.View> implements SignUpContract.Presenter {
    private final LoginModel mModel = new LoginModel();

    @Override
    public void sendVerCode(String mobile) {
        addSubscription(mModel.sendMobileCode(mobile, LoginModel.CODE_REGISTER).subscribe(
                entity -> mView.verCodeSend(entity.isSuccess(), entity.getMessage(), mobile),
                error -> mView.verCodeSend(false, reason(error), mobile)));
    }
}
