/*
 * Presenter of LoginBindingPhoneActivity and LoginSetPwdActivity: SMS / e-mail codes, binding a
 * mobile to the session of a login (the new session id is kept under Constant.SESSIONID; a full
 * login answer goes out in a ThirdLoginEvent, from which the login screen signs the user in; an
 * account without a password is sent to set one), verifying the bound
 * mobile / e-mail and binding the new one, and the first password of such an account.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View>
        implements BindingPersonalContract.Presenter {
    private final LoginModel mModel = new LoginModel();
    /**
     * Used only with PreferencesUtils, to store and read the session id.
     */
    private final Context context;

    public BindingPersonalPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void sendMobileCode(String mobile, String status) {
        // An empty number is refused before any request is made; status goes to the model
        // unchanged.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        addSubscription(mModel.sendMobileCode(mobile, status).subscribe(entity -> {
            // On success the whole entity goes to sendCodeNum, whereas the e-mail path below
            // passes only the message.
            if (entity.isSuccess()) mView.sendCodeNum(entity);
            else mView.showDataError(entity.getMessage());
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void sendEmailCode(String email, String status) {
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("请输入邮箱");
            return;
        }
        addSubscription(mModel.sendEmailCode(email, status).subscribe(entity -> {
            if (entity.isSuccess()) mView.sendEmailCodeNum(entity.getMessage());
            else mView.showDataError(entity.getMessage());
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void bindingPhoneNum(String sessionId, String code, String mobile) {
        // filled shows the first missing input itself, so this method just returns.
        if (!filled(mobile, code)) return;
        mView.showLoadingView();
        addSubscription(mModel.perfectTheData(sessionId, code, mobile).subscribe(entity -> {
            mView.showContentView();
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
                return;
            }
            // The new session id is stored before any branch, so setPerfectPwd, which reads
            // Constant.SESSIONID, can send it once the screen moves on to setting a password.
            PreferencesUtils.putString(context, Constant.SESSIONID, entity.getSessionId());
            // Traced: a null status on a non-administrator posts the event and then calls
            // applyResult(message). Status "SUBJECT" posts nothing and calls
            // applyResult("SUBJECT"). An administrator posts nothing and gets setLoginPwd.
            if (entity.getStatus() == null && !entity.isAdministrator()) EventBus.getDefault().post(new ThirdLoginEvent(null, entity));
            // With the literal on the left of equals, a null status does not throw.
            if (entity.isAdministrator()) mView.setLoginPwd();
            else mView.applyResult("SUBJECT".equals(entity.getStatus()) ? "SUBJECT" : entity.getMessage());
        }, error -> {
            mView.showContentView();
            mView.showDataError(reason(error));
        }));
    }

    @Override
    public void checkBindingPhoneNum(String mobile, String code, String status) {
        // Each entity is mapped to {isSuccess, message}, so step can handle the four different
        // answer types of the verify and bind requests in the same way.
        if (filled(mobile, code)) step(mModel.checkOldMobile(mobile, code).map(e -> new Object[]{e.isSuccess(), e.getMessage()}));
    }

    @Override
    public void bindingPhoneNumNew(String mobile, String code, String oldCode) {
        if (filled(mobile, code)) step(mModel.bindMobile(mobile, code, oldCode).map(e -> new Object[]{e.isSuccess(), e.getMessage()}));
    }

    @Override
    public void checkBindingEmailNum(String email, String code) {
        if (filled(email, code)) step(mModel.checkOldEmail(email, code).map(e -> new Object[]{e.isSuccess(), e.getMessage()}));
    }

    @Override
    public void bindingEmailNum(String email, String code, String oldCode) {
        if (filled(email, code)) step(mModel.bindEmail(email, code, oldCode).map(e -> new Object[]{e.isSuccess(), e.getMessage()}));
    }

    @Override
    public void setPerfectPwd(String password, String confirmPassword) {
        // Length is counted in chars, so "abc12345" passes and "abc1234" is refused. The match
        // check runs only after this one passes.
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            mView.showDataError("密码不可少于8位");
            return;
        }
        if (!password.equals(confirmPassword)) {
            mView.showDataError("两次输入的密码不一致");
            return;
        }
        mView.showLoadingView();
        // If no session id is stored, the empty string is sent.
        addSubscription(mModel.setPerfectPwd(PreferencesUtils.getString(context, Constant.SESSIONID, ""), password, confirmPassword)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) mView.setPerfectPwdSuccess(entity.getMessage());
                    else mView.showDataError(entity.getMessage());
                }, error -> {
                    mView.showContentView();
                    mView.showDataError(reason(error));
                }));
    }

    /** One verify / bind step: {success, message}; success reaches applyResult with the message. */
    private void step(Observable<Object[]> request) {
        mView.showLoadingView();
        addSubscription(request.subscribe(result -> {
            mView.showContentView();
            // result[0] holds the boxed isSuccess value put there by the map calls above, and
            // result[1] holds the message.
            if ((Boolean) result[0]) mView.applyResult((String) result[1]);
            else mView.showDataError((String) result[1]);
        }, error -> {
            mView.showContentView();
            mView.showDataError(reason(error));
        }));
    }

    /**
     * The account is checked before the code, so when both are empty only the account message
     * shows. One message covers mobile and e-mail because both paths share this check.
     */
    private boolean filled(String account, String code) {
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("请输入手机号或邮箱");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("请输入验证码");
            return false;
        }
        return true;
    }
}
