/*
 * Presenter of LoginByCodeActivity and CodeInputActivity: the school's third-party switches, the
 * SMS code for login / sign-up / password reset (each with its purpose, so the server refuses a
 * sign-up code for a registered mobile and a reset code for an unknown one), the check of a code,
 * the login with a code (a first login creates the account), and QQ / WeChat login through
 * LoginPresenter.authorize and the account binding.
 */
package com.talrivel.saas.v2.login.codelogin;

import static com.talrivel.saas.model.LoginModel.reason;

import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.presenter.LoginPresenter;
import com.talrivel.saas.util.LogUtils;

/**
 * mView and addSubscription come from BasePresenter; every request's subscription is handed to
 * addSubscription.
 */
public class LoginByCodePresenter extends BasePresenter<LoginByCodeContract.View> implements LoginByCodeContract.Presenter {
    private final LoginModel mModel = new LoginModel();
    /**
     * The third-party user data stays here from authorize until tryLoginBinding, so the binding
     * can run again without a new authorization.
     */
    private String appType, appId, cusName, avatar;

    @Override
    public void getLoginWays() {
        addSubscription(mModel.getThirdPartySign().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // A switch counts as on only for exactly "ON"; a failed answer or a null entity
                // calls nothing, and an error is only logged.
                mView.setLoginWays("ON".equals(entity.getEntity().getQQ()), "ON".equals(entity.getEntity().getWX()));
            }
        }, error -> LogUtils.e("获取第三方登录开关异常：" + error.getMessage())));
    }

    @Override
    public void sendMobileCode(String mobile) {
        // The login code is type 3.
        sendCode(mobile, 3);
    }

    @Override
    public void sendCode(String mobile, int type) {
        // 1 gives the register purpose and 2 the reset purpose; 3 and any other value give the
        // login purpose.
        String purpose = type == 1 ? LoginModel.CODE_REGISTER : type == 2 ? LoginModel.CODE_FIND_PWD : LoginModel.CODE_LOGIN;
        addSubscription(mModel.sendMobileCode(mobile, purpose).subscribe(
                entity -> mView.codeMobileSend(entity.isSuccess(), entity.getMessage(), mobile),
                error -> mView.codeMobileSend(false, reason(error), mobile)));
    }

    @Override
    public void validCode(String mobile, String code, int type) {
        // An empty or null code is rejected here, and no request is made.
        if (TextUtils.isEmpty(code)) {
            mView.codeChecked(false, "请输入验证码");
            return;
        }
        // The type is sent as text, so 2 becomes "2".
        addSubscription(mModel.validMobileCode(mobile, code, String.valueOf(type)).subscribe(
                entity -> mView.codeChecked(entity.isSuccess(), entity.getMessage()),
                error -> mView.codeChecked(false, reason(error))));
    }

    @Override
    public void loginByCode(String mobile, String code) {
        if (TextUtils.isEmpty(code)) {
            mView.codeLogin(false, "请输入验证码", null);
            return;
        }
        // Both outcomes restore the content view before the callback, so the screen never stays on
        // loading.
        mView.showLoadingView();
        addSubscription(mModel.loginByCode(mobile, code).subscribe(entity -> {
            mView.showContentView();
            // The whole answer is passed along even when success is false.
            mView.codeLogin(entity.isSuccess(), entity.getMessage(), entity);
        }, error -> {
            mView.showContentView();
            mView.codeLogin(false, reason(error), null);
        }));
    }

    @Override
    public void loginByThirdParty(String platform) {
        LoginPresenter.authorize(platform, user -> {
            appType = platform;
            // The array is read as id, name, avatar in that order.
            appId = user[0];
            cusName = user[1];
            avatar = user[2];
            tryLoginBinding();
        }, message -> mView.thirdPartyLogin(false, message, platform, null));
    }

    @Override
    public void tryLoginBinding() {
        // This does nothing until authorize has filled appId.
        if (TextUtils.isEmpty(appId)) return;
        addSubscription(mModel.loginBinding(appType, appId, cusName, avatar).subscribe(
                entity -> mView.thirdPartyLogin(entity.isSuccess(), entity.getMessage(), appType, entity),
                error -> mView.thirdPartyLogin(false, reason(error), appType, null)));
    }
}
