/*
 * Drives the password login screen and the QQ and WeChat third-party logins, handing network work
 * to LoginPresenter and reacting through the LoginContract.View callbacks it implements. initView
 * registers with EventBus, attaches the presenter, asks which third-party logins are enabled, and
 * builds the tappable agreement text. Every login path first requires the agreement checkbox.
 * Password and third-party successes both end in loginSuccessResult, which stores the session id
 * and then does one of two things: for a non-null status string it routes to phone binding or
 * lesson selection, and otherwise it saves the profile, announces the login and closes. The
 * appType field carries the third-party flag from that method to the ThirdLoginEvent subscriber.
 */
package com.talrivel.saas.v2.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CompleteInformationActivity;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.LoginPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.MD5Utils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.login.codelogin.LoginByCodeActivity;
import com.talrivel.saas.v2.login.findpwd.FindPwdActivity;
import com.talrivel.saas.v2.login.findpwd.ResetPwdActivity;
import com.talrivel.saas.v2.login.signup.SignUpActivity;
import com.talrivel.saas.widget.AccountSecurityDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {

    /**
     * Request code for the ResetPwdActivity opened from the password-change prompt;
     * onActivityResult matches it so this screen closes with RESULT_OK once the reset reports
     * success.
     */
    private static final int UPDATE_PASSWORD_REQUEST_CODE = 110;

    /**
     * These fields are filled by LoginActivity_ViewBinding from the layout. They stay
     * package-visible because that class assigns them directly and nulls them again in unbind.
     */
    @BindView(R.id.login_account_input)
    EditText accountInput;
    @BindView(R.id.login_pwd_input)
    EditText passwordInput;
    /**
     * Made visible by thridPartySign only when the server reports QQ as ON.
     */
    @BindView(R.id.login_by_qq)
    TextView loginByQQ;
    @BindView(R.id.login_by_wechat)
    TextView loginByWechat;
    /**
     * Made visible when either third-party option is enabled.
     */
    @BindView(R.id.login_line)
    LinearLayout loginLine;
    @BindView(R.id.login_agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.code_login_agreement)
    TextView agreementText;
    /**
     * Made visible only when both QQ and WeChat are enabled.
     */
    @BindView(R.id.spacing)
    Space spacing;

    /**
     * The same instance that getPresenter returns. initView dereferences it, so it relies on
     * getPresenter having run first.
     */
    private LoginPresenter loginPresenter;
    /**
     * Read from the TO_LOGIN_TYPE extra, or -1 when the extra is absent. finshToWhere uses it to
     * decide where back leads, and onLoginBindingUser and startWhereActivity forward it.
     */
    private int fromWhere;
    /**
     * Created on the first third-party attempt and reused afterwards; loginWithCallback dismisses
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Trimmed credentials from the last password attempt, kept so the password-change prompt can
     * pass them to ResetPwdActivity.
     */
    private String accountID, pwd;

    /**
     * Third-party flag from the latest loginSuccessResult call, null after a password login.
     * onThirdLoginEvent retries binding only when it is non-empty.
     */
    private String appType;
    private int loginFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.login_content);
    }

    @Override
    public LoginPresenter getPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected void initView() {
        // The guard avoids a second registration, which EventBus rejects with an exception if
        // initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册事件总线
            EventBus.getDefault().register(this);
        }
        loginPresenter.attachView(this, this);
        // Asks the server which third-party logins are on; the answer arrives in thridPartySign,
        // which reveals the matching buttons.
        loginPresenter.ThirdPartySign();
        // Falls back to -1 when the extra is missing, and finshToWhere treats -1 like 2 by just
        // finishing.
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        SpannableString server = new SpannableString("《用户服务协议》");
        SpannableString privacy = new SpannableString("《隐私政策》");
        // Both spans open ProtocolActivity; the privacy span differs only by adding the
        // isPrivacy=true extra.
        ClickableSpan serverSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(LoginActivity.this, ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));
            }
        };
        // Each span covers its whole bracketed title, so a tap anywhere on a title opens its
        // document.
        server.setSpan(serverSpan, 0, server.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy.setSpan(privacySpan, 0, privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意").append(server).append("和").append(privacy).append("。");
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    /**
     * Single handler for all seven bound views; LoginActivity_ViewBinding routes each view's
     * debounced click here.
     */
    @OnClick({R.id.login_by_qq,R.id.login_by_wechat,R.id.login_find_pwd,R.id.login_register,R.id.login,R.id.login_back,R.id.login_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // All three login paths stop here until the agreement box is ticked;
                // find-password, register, back and switch are not gated.
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values are trimmed and kept in fields so a later password-change prompt can
                // reuse them; no emptiness check is made here.
                accountID = accountInput.getText().toString().trim();
                pwd = passwordInput.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_back:
                finshToWhere();
                break;
            case R.id.login_by_qq:
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shows the progress dialog and starts QQ login only if the QQ app is installed.
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_by_wechat:
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkOtherClient(Wechat.NAME);
                break;
            case R.id.login_find_pwd:
                startActivity(FindPwdActivity.class);
                break;
            case R.id.login_register:
                startActivity(SignUpActivity.class);
                break;
            case R.id.login_switch:
                startActivity(LoginByCodeActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same routing as the back button, then still passes the event to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
        }
        return super.onKeyDown(keyCode, event);
    }

    //关闭当前Activity，并根据类型，返回不同页面
    private void finshToWhere() {
        // A value of 1 opens MainActivity. A value of 2, -1 or any other value just finishes this
        // screen.
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                finish();
                break;
            case 2:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    //检查用户是否安装OtherClient,并调起第三方登录
    private void checkOtherClient(String platform) {
        // isClientValid reports whether the platform's app is usable. When it is not, no login is
        // attempted and a toast names the missing app.
        boolean b = ShareSDK.getPlatform(platform).isClientValid();
        if (b) {
            // The dialog is built once and shown again on later attempts.
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            loginPresenter.loginWith(platform);
        } else {
            if (platform.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @Override
    public void loginWithCallback() {
        // Closes the dialog that checkOtherClient showed before calling loginWith.
        progressDialog.dismiss();
    }

    /**
     * @param result 判断是否开启第三方登录
     */
    @Override
    public void thridPartySign(JudgeThirdPartySignEntity result) {
        // Each switch is compared exactly with "ON", constant first, so a null or any other value
        // leaves that button as laid out.
        String qq = result.getEntity().getQQ();
        String weixin = result.getEntity().getWX();

        if ("ON".equals(qq)) {
            loginByQQ.setVisibility(View.VISIBLE);
            loginLine.setVisibility(View.VISIBLE);
        }
        if ("ON".equals(weixin)) {
            loginByWechat.setVisibility(View.VISIBLE);
            loginLine.setVisibility(View.VISIBLE);
        }

        // The spacer is shown only when both buttons are shown.
        if ("ON".equals(qq) && "ON".equals(weixin)) {
            spacing.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoginSuccess(PublicEntity result) {
        // A password login passes null as appType, so a later ThirdLoginEvent will not trigger
        // binding.
        loginSuccessResult(result, null);
    }

    /**
     * @param result  登录成功后的结果
     * @param appType 第三方登录标志，无则传 null
     */
    private void loginSuccessResult(PublicEntity result, String appType) {
        // Stored before branching so onThirdLoginEvent can read it after the follow-up screens
        // report back.
        this.appType = appType;
        // The session id is saved on every path, including when the user must still bind a phone
        // or choose subjects.
        PreferencesUtils.putString(this, Constant.SESSIONID, result.getSessionId());
        // A non-null status sends the user to a follow-up step instead of saving the profile. A
        // status other than MOBILE or SUBJECT starts nothing and leaves this screen open.
        if (result.getStatus() != null) {
            String status = result.getStatus();
            Bundle bundle = new Bundle();
            //MOBILE 表示账号未绑定手机号码
            if ("MOBILE".equals(status)) {
                // The sticky message is posted before the binding screen starts, so that screen
                // can receive it even if it registers later.
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", appType);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(status)) {
                // Passes TO_LOGIN_TYPE 2 and the third-party flag on to lesson selection; this
                // screen is not finished.
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", appType);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {//登录成功，保存用户信息
            // A null status is the complete-login case. The profile fields and the session id as
            // login token are persisted, and the token is also kept in DemoApplication.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, result.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, result.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, result.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, result.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL,
                    result.getEntity().getAvatar());
            PreferencesUtils.putString(this, Constant.USER_MOBILE, result.getEntity().getMobile());
            PreferencesUtils.putString(this, Constant.REAL_NAME, result.getEntity().getRealName());
            PreferencesUtils.putString(this, Constant.ID_NO, result.getEntity().getIdCardNo());
            DemoApplication.userLoginToken = result.getSessionId();
            //alias
            PushAgent.getInstance(this).setAlias(MD5Utils
                    .encrypt(String.valueOf(result.getEntity().getId())), DemoApplication.shopKey, new UTrack.ICallBack() {
                // Only logs the push alias result; login continues whether or not the alias was
                // set.
                @Override
                public void onMessage(boolean isSuccess, String s) {
                    Log.i("umeng", "设置别名：：-->  " + isSuccess + "-->" + s);
                }
            });

            RecordStudyTools.getInstance().recordUserDevice();
            // These two events tell other EventBus subscribers that a user is now logged in.
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ReloadWebEvent());

            // When the server asks for a password change, the screen stays open until the dialog
            // is answered. Confirm opens ResetPwdActivity with the stored account and password,
            // and cancel closes with RESULT_OK.
            if (result.isUpdatePwdTip()) {// 弹窗提示修改密码
                AccountSecurityDialog dialog = AccountSecurityDialog.create();
                dialog.show(getSupportFragmentManager(), "AccountSecurityDialog");
                dialog.setOnConfirmListener(new AccountSecurityDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(LoginActivity.this, ResetPwdActivity.class);
                        intent.putExtra("mobile", accountID);
                        intent.putExtra("oldPwd", pwd);
                        startActivityForResult(intent, UPDATE_PASSWORD_REQUEST_CODE);
                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reset closes the screen; otherwise the user stays here with the
        // session already saved.
        if (requestCode == UPDATE_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity result) {
        // Appends the server's message to a fixed failure prefix.
        showShortToast("登录失败:" + result.getMessage());
    }

    @Override
    public void showDataSuccess(PublicEntity result) {

    }

    @Override
    public void onLoginBindingUser(PublicEntity result) {
        // Passes the user keyword, the user status and the original fromWhere to
        // CompleteInformationActivity; this screen stays open.
        startActivity(CompleteInformationActivity.class, BundleFactory.builder()
                .putData(Constant.USERKEYWORD, result.getEntity().getUserKeyWord())
                .putData(Constant.USERSTATUS, result.getEntity().getUserStatus())
                .putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * Opens MainActivity when isExist is true, otherwise lesson selection with fromWhere, and
     * finishes this screen in both cases.
     */
    private void startWhereActivity(boolean isExist) {
        if (isExist) {
            startActivity(MainActivity.class);
        } else {
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder()
                    .putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        }
        finish();
    }

    /**
     * True when the result carries a non-empty status string.
     */
    private boolean checkUserCustom(PublicEntity result) {
        String status = result.getStatus();
        return !TextUtils.isEmpty(status);
    }

    /**
     * Posts a sticky Message with what set to 27, so a subscriber that registers later still
     * receives it.
     */
    private void sendUpdateUserInfo() {
        Message msg = new Message();
        msg.what = 27;
        EventBus.getDefault().postSticky(msg);
    }

    // 第三方登录回调成功
    @Override
    public void onLoginWithSuccess(PublicEntity result, String status) {
        // For third-party logins the status argument is the platform flag, which
        // loginSuccessResult stores as appType.
        loginSuccessResult(result, status);
    }

    // 第三方登录回调失败
    @Override
    public void onLoginWithFailure(PublicEntity result) {
        showShortToast(result.getMessage());
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent event) {
        // Binding is retried only after a third-party login has set appType; after a password
        // login (appType null) the event's full login answer, if any, signs the user in.
        if (!TextUtils.isEmpty(appType)) {
            if (event.getLogin() == null) loginPresenter.tryLoginBinding();
        } else if (event.getLogin() != null) {
            loginSuccessResult(event.getLogin(), null);
        }
    }
}
