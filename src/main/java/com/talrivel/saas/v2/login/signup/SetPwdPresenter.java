/*
 * Presenter of SetPwdActivity: registers the account (mobile, its SMS code, the password sent
 * RSA-encrypted) and reports the server's answer through registered.
 */
package com.talrivel.saas.v2.login.signup;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.model.LoginModel;

public class SetPwdPresenter extends BasePresenter<SetPwdContract.View> implements SetPwdContract.Presenter {
    private final LoginModel mModel = new LoginModel();

    @Override
    public void register(String mobile, String code, String password) {
        mView.showLoadingView();
        addSubscription(mModel.register(mobile, code, password).subscribe(entity -> {
            mView.showContentView();
            mView.registered(entity.isSuccess(), entity.getMessage());
        }, error -> {
            mView.showContentView();
            mView.registered(false, reason(error));
        }));
    }
}
