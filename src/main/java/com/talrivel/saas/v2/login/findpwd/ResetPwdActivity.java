/*
 * Final step of two password flows: setting a new password after code-based recovery, or changing
 * it with the old password. initData reads mobile, code and oldPwd from the launching intent.
 * Whether code is empty decides which presenter call onViewClicked makes. The presenter reports
 * back through passwordReset or passwordUpdate; both show its message and close this screen on
 * success, and the reset path also closes FindPwdActivity.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;

/**
 * @Description 重置密码
 */
public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter, LoginByCodeEntity> implements ResetPwdContract.View {

    EditText pwdInput;
    EditText confirmPwdInput;

    private String oldPwd;
    private String mobile;
    private String code;

    @Override
    public ResetPwdPresenter getPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.reset_pwd_content);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        // Any of these extras is null if the launcher did not put it; a null or empty code selects
        // the change-password path in onViewClicked.
        oldPwd = getIntent().getStringExtra("oldPwd");
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void passwordReset(boolean success, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        if (success) {
            //关闭找回密码界面
            AppManager.getAppManager().finishActivity(FindPwdActivity.class);
            finish();
        }
    }

    @Override
    public void passwordUpdate(boolean success, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        if (success) {
            // The back view and the back key also set RESULT_OK, so the caller receives the same
            // result code whether or not the password actually changed.
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_pwd_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.reset_pwd:
                // The checks stop at the first failure, in this order: empty new password, fewer
                // than 8 characters after trimming, empty confirmation, then a mismatch. For
                // example, "abcdefg" (7 characters) is rejected before the confirmation is read.
                final String pwd = pwdInput.getText().toString().trim();
                final String confirmPwd = confirmPwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length() < 8) {
                    Toast.makeText(context, "密码不可少于8位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(pwd, confirmPwd)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 忘记密码页面
                if (!TextUtils.isEmpty(code)) {
                    mPresenter.resetPassword(mobile, code, pwd, confirmPwd);
                } else {
                    // 修改密码页面
                    mPresenter.updatePassword(oldPwd, pwd, confirmPwd);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the result is set and the screen is finished before the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
