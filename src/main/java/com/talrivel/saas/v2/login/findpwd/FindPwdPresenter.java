/*
 * Presenter of FindPwdActivity: sends the password-reset SMS code (the server refuses a mobile
 * that has no account) and reports it through verCodeSend.
 */
package com.talrivel.saas.v2.login.findpwd;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.model.LoginModel;

public class FindPwdPresenter extends BasePresenter<FindPwdContract.View> implements FindPwdContract.Presenter {
    private final LoginModel mModel = new LoginModel();

    @Override
    public void sendVerCode(String mobile) {
        addSubscription(mModel.sendMobileCode(mobile, LoginModel.CODE_FIND_PWD).subscribe(
                entity -> mView.verCodeSend(entity.isSuccess(), entity.getMessage(), mobile),
                error -> mView.verCodeSend(false, reason(error), mobile)));
    }
}
