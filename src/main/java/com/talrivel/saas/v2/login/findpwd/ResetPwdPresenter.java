/*
 * Presenter of ResetPwdActivity: resets a forgotten password with the mobile's SMS code, or changes
 * the signed-in user's password given the old one; passwords go RSA-encrypted, and the server's
 * answer reaches passwordReset / passwordUpdate.
 */
package com.talrivel.saas.v2.login.findpwd;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.model.PersonalCenterModel;

public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {
    private final LoginModel mModel = new LoginModel();

    @Override
    public void resetPassword(String mobile, String code, String password, String confirmPwd) {
        mView.showLoadingView();
        addSubscription(mModel.findBackPassword(mobile, code, password, confirmPwd).subscribe(entity -> {
            mView.showContentView();
            mView.passwordReset(entity.isSuccess(), entity.getMessage());
        }, error -> {
            mView.showContentView();
            mView.passwordReset(false, reason(error));
        }));
    }

    @Override
    public void updatePassword(String oldPwd, String password, String confirmPwd) {
        mView.showLoadingView();
        addSubscription(new PersonalCenterModel().updatePassword(oldPwd, password, confirmPwd).subscribe(entity -> {
            mView.showContentView();
            mView.passwordUpdate(entity.isSuccess(), entity.getMessage());
        }, error -> {
            mView.showContentView();
            mView.passwordUpdate(false, reason(error));
        }));
    }
}
