/*
 * Presenter of the password login (v2.login.LoginActivity): which third-party logins the school
 * has switched on, the password login (the password goes RSA-encrypted, see LoginModel), and the
 * QQ / WeChat login: the platform's authorisation, then the account binding on the server. A
 * third-party account that belongs to nobody yet keeps its session id under Constant.SESSIONID and
 * goes to onLoginBindingUser; tryLoginBinding repeats the last binding once that account is
 * complete. authorize is shared with the SMS-code login.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private final LoginModel mModel = new LoginModel();
    private final Context context;
    /** The last third-party authorisation: platform, its user id, nickname and avatar. */
    private String appType, appId, cusName, avatar;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void ThirdPartySign() {
        addSubscription(mModel.getThirdPartySign().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) mView.thridPartySign(entity);
        }, error -> LogUtils.e("获取第三方登录开关异常：" + error.getMessage())));
    }

    @Override
    public void login(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showDataError("请输入密码");
            return;
        }
        mView.showLoadingView();
        addSubscription(mModel.login(account, password).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.onLoginSuccess(entity);
            } else {
                mView.onLoginFailure(entity);
            }
        }, error -> {
            mView.showContentView();
            mView.showDataError(reason(error));
        }));
    }

    @Override
    public void loginWith(String platform) {
        authorize(platform, user -> {
            appType = platform;
            appId = user[0];
            cusName = user[1];
            avatar = user[2];
            tryLoginBinding();
        }, message -> {
            mView.loginWithCallback();
            mView.onLoginWithFailure(failure(message));
        });
    }

    @Override
    public void tryLoginBinding() {
        if (TextUtils.isEmpty(appId)) {
            mView.loginWithCallback();
            return;
        }
        addSubscription(mModel.loginBinding(appType, appId, cusName, avatar).subscribe(entity -> {
            mView.loginWithCallback();
            if (!entity.isSuccess()) {
                mView.onLoginWithFailure(entity);
            } else if (entity.getEntity() != null && !TextUtils.isEmpty(entity.getEntity().getUserKeyWord())) {
                PreferencesUtils.putString(context, Constant.SESSIONID, entity.getSessionId());
                mView.onLoginBindingUser(entity);
            } else {
                mView.onLoginWithSuccess(entity, appType);
            }
        }, error -> {
            mView.loginWithCallback();
            mView.onLoginWithFailure(failure(reason(error)));
        }));
    }

    /**
     * Asks the platform's client for the user. onUser gets {user id, nickname, avatar}, onFail a
     * message (cancelled or failed); both on the main thread.
     */
    public static void authorize(String platform, Consumer<String[]> onUser, Consumer<String> onFail) {
        Platform client = ShareSDK.getPlatform(platform);
        client.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                String id = first(res, "unionid", "openid", "userId", "id");
                String[] user = {id, first(res, "nickname", "userName"), first(res, "figureurl_qq_2", "headimgurl", "userIcon")};
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    try {
                        if (TextUtils.isEmpty(id)) onFail.accept("授权失败，请重试");
                        else onUser.accept(user);
                    } catch (Exception e) {
                        LogUtils.e("第三方登录回调异常：" + e.getMessage());
                    }
                });
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                report("授权失败：" + t.getMessage());
            }

            @Override
            public void onCancel(Platform p, int action) {
                report("已取消授权");
            }

            private void report(String message) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    try {
                        onFail.accept(message);
                    } catch (Exception e) {
                        LogUtils.e("第三方登录回调异常：" + e.getMessage());
                    }
                });
            }
        });
        client.authorize();
    }

    private static String first(HashMap<String, Object> map, String... keys) {
        for (String key : keys) {
            if (map != null && map.get(key) != null && !String.valueOf(map.get(key)).isEmpty()) return String.valueOf(map.get(key));
        }
        return "";
    }

    /** A failed answer carrying only a message, for the failure callbacks. */
    public static PublicEntity failure(String message) {
        PublicEntity entity = new PublicEntity();
        entity.setMessage(message);
        return entity;
    }
}
