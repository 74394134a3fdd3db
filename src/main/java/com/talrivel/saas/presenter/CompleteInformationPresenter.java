/*
 * Presenter of CompleteInformationActivity: after a new QQ / WeChat login the user binds a mobile.
 * getVerificationCode sends the SMS code (showDataSuccess starts the countdown);
 * completeInformation binds the mobile to the third-party session, keeps the account's session id
 * under Constant.SESSIONID for the subject choice that follows, and reports applyResult.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View>
        implements CompleteInformationContract.Presenter {
    private final LoginModel mModel = new LoginModel();
    private final Context context;

    public CompleteInformationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getVerificationCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        addSubscription(mModel.sendMobileCode(mobile, Constant.COMPLETEINFORCODE).subscribe(entity -> {
            if (entity.isSuccess()) mView.showDataSuccess(entity);
            else mView.showDataError(entity.getMessage());
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void completeInformation(String code, String sessionId, String mobile, boolean agreed) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            mView.showDataError("请输入验证码");
        } else if (!agreed) {
            mView.showDataError("请同意《用户服务协议》和《隐私政策》");
        } else {
            mView.showLoadingView();
            addSubscription(mModel.perfectTheData(sessionId, code, mobile).subscribe(entity -> {
                mView.showContentView();
                if (entity.isSuccess()) {
                    PreferencesUtils.putString(context, Constant.SESSIONID, entity.getSessionId());
                    mView.applyResult();
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }, error -> {
                mView.showContentView();
                mView.showDataError(reason(error));
            }));
        }
    }
}
