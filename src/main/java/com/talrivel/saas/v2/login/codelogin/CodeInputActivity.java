/*
 * Entry of the SMS code sent by the sign-up (type 1), password reset (type 2) and code login
 * (type 3) screens, with a resend countdown. Types 1 and 2 check the code and go on to
 * SetPwdActivity / ResetPwdActivity with the mobile and the code. Type 3 logs in with it: a user
 * who must still choose subjects goes to GuideChooseLessonActivity, anyone else has the profile
 * stored, LoginEvent / ReloadWebEvent posted and the login screens closed.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.v2.login.findpwd.ResetPwdActivity;
import com.talrivel.saas.v2.login.signup.SetPwdActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter returned by getPresenter is used below as mPresenter, and its results come back
 * through the LoginByCodeContract.View callbacks this class overrides.
 */
public class CodeInputActivity extends BaseActivity<LoginByCodePresenter, LoginByCodeEntity>
        implements LoginByCodeContract.View {
    /**
     * These three views are filled by CodeInputActivity_ViewBinding, so they keep package
     * visibility and these exact names.
     */
    TextView tipTv;
    EditText codeInput;
    TextView resendTv;

    private String mobile;
    private int type;
    private CountDownTimerUtils timer;

    @Override
    public LoginByCodePresenter getPresenter() {
        return new LoginByCodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_input;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.code_input_content);
    }

    @Override
    protected void initData() {
        mobile = getIntent().getStringExtra("mobile");
        // A caller that passes no type gets 3, which means the code-login flow.
        type = getIntent().getIntExtra("type", 3);
        tipTv.setText("验证码已发送至 " + mobile);
        // 60000 ms with a 1000 ms step gives a 60-second countdown on resendTv in one-second
        // ticks; it starts at once because the previous screen already sent the code.
        timer = new CountDownTimerUtils(this, resendTv, 60000, 1000);
        timer.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_input_back:
                finish();
                break;
            case R.id.code_input_resend:
                // The resend passes the same type, so the presenter sends the code for the same
                // purpose: 1 sign-up, 2 reset, anything else login.
                mPresenter.sendCode(mobile, type);
                break;
            case R.id.code_input_done:
                // The code is trimmed; an empty one is rejected by the presenter, which reports it
                // through the callback without a request.
                String code = codeInput.getText().toString().trim();
                // Type 3 logs in right away; types 1 and 2 only check the code here, and the next
                // screen uses it.
                if (type == 3) mPresenter.loginByCode(mobile, code);
                else mPresenter.validCode(mobile, code, type);
                break;
        }
    }

    @Override
    public void codeMobileSend(boolean success, String msg, String accountNumber) {
        showShortToast(msg);
        // Only a successful send restarts the countdown; a failed one only shows the message.
        if (success) timer.start();
    }

    @Override
    public void codeChecked(boolean success, String msg) {
        if (!success) {
            showShortToast(msg);
            return;
        }
        // This callback comes only from validCode, which runs only for types other than 3, so
        // every type except 1 lands on ResetPwdActivity.
        Intent intent = new Intent(this, type == 1 ? SetPwdActivity.class : ResetPwdActivity.class);
        intent.putExtra("mobile", mobile);
        // The code is read from the field again and sent on with the mobile, so the next screen
        // has both for its own request.
        intent.putExtra("code", codeInput.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void codeLogin(boolean success, String msg, PublicEntity entity) {
        if (!success) {
            showShortToast(msg);
            return;
        }
        // The session id is stored before the branch, so it is kept whether or not the user still
        // has to choose subjects.
        PreferencesUtils.putString(this, Constant.SESSIONID, entity.getSessionId());
        // With status "SUBJECT", the user goes to the guide with TO_LOGIN_TYPE 2, and the profile
        // is not stored yet.
        if ("SUBJECT".equals(entity.getStatus())) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
            startActivity(GuideChooseLessonActivity.class, bundle);
        } else {
            // entity.getEntity() is only read in this branch, where the user profile is stored
            // field by field.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, entity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
            PreferencesUtils.putString(this, Constant.USER_MOBILE, entity.getEntity().getMobile());
            PreferencesUtils.putString(this, Constant.REAL_NAME, entity.getEntity().getRealName());
            PreferencesUtils.putString(this, Constant.ID_NO, entity.getEntity().getIdCardNo());
            // The token is also kept in memory, beside the copy in preferences.
            DemoApplication.userLoginToken = entity.getSessionId();
            RecordStudyTools.getInstance().recordUserDevice();
            // Both events are posted after the preferences are written, so subscribers that read
            // them get the new user.
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new ReloadWebEvent());
            // The login screens are closed through AppManager, so going back does not return to
            // them.
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            AppManager.getAppManager().finishActivity(LoginByCodeActivity.class);
        }
        // This screen closes in both branches.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it stops ticking against a destroyed screen; the null
        // check covers a destroy that comes before initData.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
