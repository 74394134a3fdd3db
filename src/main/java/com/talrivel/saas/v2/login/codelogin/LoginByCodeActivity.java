/*
 * Lets a user sign in with an SMS code or through QQ or WeChat, and shows the agreement text that
 * must be accepted first. Clicks arrive in onViewClicked, which checks the input and hands the
 * work to the presenter. The presenter answers through the view callbacks setLoginWays,
 * codeMobileSend and thirdPartyLogin. A phone login first passes a VerCodeDialog check, and once a
 * code is sent it opens CodeInputActivity with the number. A third-party login either goes on to
 * phone binding or lesson choice, or stores the session and user profile in preferences and closes
 * both this screen and LoginActivity.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginBindingPhoneActivity;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录页面
 */
public class LoginByCodeActivity extends BaseActivity<LoginByCodePresenter, LoginByCodeEntity> implements LoginByCodeContract.View {

    /**
     * The typed phone number; it is read and trimmed only when the get-code button is pressed.
     */
    @BindView(R.id.code_login_account_input)
    EditText accountInput;
    /**
     * Must be checked before any code request or third-party login starts.
     */
    @BindView(R.id.code_login_agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.code_login_agreement)
    TextView agreementText;
    /**
     * Row holding the third-party buttons; setLoginWays makes it visible once either platform is
     * enabled.
     */
    @BindView(R.id.login_ways)
    LinearLayout loginWaysLine;
    @BindView(R.id.code_login_QQ)
    TextView loginByQQ;
    @BindView(R.id.code_login_wechat)
    TextView loginByWechat;
    /**
     * Gap between the QQ and WeChat buttons, shown only when both are enabled.
     */
    @BindView(R.id.spacing)
    Space spacing;

    /**
     * Platform type of the last successful third-party login on this screen. It stays null until
     * then, which keeps onThirdLoginEvent from retrying a binding.
     */
    private String bindingWays;

    /**
     * Returns a new presenter on each call; initData attaches it to this view.
     */
    @Override
    public LoginByCodePresenter getPresenter() {
        return new LoginByCodePresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.code_login_content);
    }

    /**
     * Attaches the presenter and asks it for the enabled login platforms, which come back through
     * setLoginWays. Then builds the agreement sentence, whose two titles are tappable links.
     */
    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        mPresenter.getLoginWays();

        SpannableString protocol = new SpannableString("《用户服务协议》");
        SpannableString privacy = new SpannableString("《隐私政策》");

        // Opens the service agreement page with no extras.
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoginByCodeActivity.this, ProtocolActivity.class));
            }

            // Overriding without calling super drops ClickableSpan's default link styling, such as
            // the underline, and only tints the text.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginByCodeActivity.this, R.color.main_color));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginByCodeActivity.this, ProtocolActivity.class);
                // The same activity shows the privacy policy when this flag is true.
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginByCodeActivity.this, R.color.main_color));
            }
        };

        // The span covers the whole title, brackets included, so tapping anywhere in it opens the
        // page.
        protocol.setSpan(protocolSpan, 0, protocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy.setSpan(privacySpan, 0, privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("首次登录会自动创建新账号，且代表同意").append(protocol)
                .append("和").append(privacy).append("。");
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the links would be styled but do nothing.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableStringBuilder);
    }

    /**
     * Only ever shows views and never hides them. For example, (true, false) shows the QQ button
     * and the row but leaves the spacing out, while (true, true) also shows the spacing.
     */
    @Override
    public void setLoginWays(boolean isQQ, boolean isWeChat) {
        if (isQQ) {
            loginByQQ.setVisibility(View.VISIBLE);
            loginWaysLine.setVisibility(View.VISIBLE);
        }
        if (isWeChat) {
            loginByWechat.setVisibility(View.VISIBLE);
            loginWaysLine.setVisibility(View.VISIBLE);
        }
        if (isQQ && isWeChat) {
            spacing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presenter callback for a QQ or WeChat login attempt; on failure it only shows msg. On
     * success the session id is saved first, because both the binding path and the full-login path
     * use it.
     */
    @Override
    public void thirdPartyLogin(boolean success, String msg, String type, PublicEntity entity) {
        if (!success) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Remembered so that a later ThirdLoginEvent can retry the binding for this platform.
        bindingWays = type;
        PreferencesUtils.putString(this, Constant.SESSIONID, entity.getSessionId());
        // A non-null status means the account still needs another step. A status other than MOBILE
        // or SUBJECT falls through, and nothing more happens.
        if (entity.getStatus() != null) {
            String status = entity.getStatus();
            Bundle bundle = new Bundle();
            // MOBILE: opens the phone-binding screen, marked as a first login and carrying the
            // platform type.
            if ("MOBILE".equals(status)) {
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", type);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(status)) {
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", type);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            PreferencesUtils.putLong(this, Constant.USERIDKEY, entity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
            PreferencesUtils.putString(this, Constant.USER_MOBILE, entity.getEntity().getMobile());
            PreferencesUtils.putString(this, Constant.REAL_NAME, entity.getEntity().getRealName());
            PreferencesUtils.putString(this, Constant.ID_NO, entity.getEntity().getIdCardNo());
            DemoApplication.userLoginToken = entity.getSessionId();
            RecordStudyTools.getInstance().recordUserDevice();
            // Announces the login to EventBus subscribers only after every preference and the
            // global token have been set.
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ReloadWebEvent());
            setResult(RESULT_OK);
            // Also finishes LoginActivity through AppManager before this screen finishes itself.
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            finish();
        }

    }

    /**
     * Presenter callback after an SMS code request. On success it opens CodeInputActivity with the
     * number and a type of 3; otherwise it shows the server message.
     */
    @Override
    public void codeMobileSend(boolean success, String msg, String accountNumber) {
        if (success) {
            Intent intent = new Intent();
            intent.setClass(this, CodeInputActivity.class);
            intent.putExtra("mobile", accountNumber);
            intent.putExtra("type", 3);
            startActivity(intent);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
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

    /**
     * Runs on the main thread. It asks the presenter to retry the binding only after this screen
     * has recorded a successful third-party login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent event) {
        if (!TextUtils.isEmpty(bindingWays) && event.getLogin() == null) {
            mPresenter.tryLoginBinding();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Uses ShareSDK to check that the platform's client app is installed before asking the
     * presenter to log in. Otherwise it asks the user to install WeChat, or QQ for any other name.
     */
    private void loginWith(String platformName) {
        if (ShareSDK.getPlatform(platformName).isClientValid()) {
            mPresenter.loginByThirdParty(platformName);
        } else {
            if (platformName.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    /**
     * One handler for every clickable view; back and switch-mode both just finish this screen.
     */
    @OnClick({R.id.code_login_back, R.id.code_login_get, R.id.code_login_QQ, R.id.code_login_wechat, R.id.code_login_switch_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_login_back:
                finish();
                break;
            case R.id.code_login_switch_mode:
                finish();
                break;
            case R.id.code_login_get:
                // Trimmed so that leading or trailing spaces neither count towards the length nor
                // break the prefix check.
                String phoneNumber = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Rejects anything under 11 characters or not starting with 1. For example,
                // "1380013800" (10 digits) fails and "13800138000" passes.
                if (phoneNumber.length() < 11 || !phoneNumber.startsWith("1")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Checked after the number, so the user fixes input errors first.
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The code is sent only after the dialog's web check reports success; a dismissed
                // or failed check sends nothing.
                VerCodeDialog verCodeDialog = new VerCodeDialog();
                verCodeDialog.setOnSuccessListener(() -> {
                    mPresenter.sendMobileCode(phoneNumber);
                });
                verCodeDialog.show(getSupportFragmentManager(), "VerCodeDialog");
                break;
            case R.id.code_login_QQ:
                // The same agreement check guards both third-party buttons.
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                loginWith(QQ.NAME);
                break;
            case R.id.code_login_wechat:
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                loginWith(Wechat.NAME);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_code;
    }
}
