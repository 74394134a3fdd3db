/*
 * Sign-up step where the user picks a password. It checks the new password and its confirmation,
 * and once both pass it shows a "registering" toast. SetPwdActivity_ViewBinding supplies the two
 * fields and sends both clicks to onViewClicked.
 */
package com.talrivel.saas.v2.login.signup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;

/**
 * @Description 注册信息提交
 */
public class SetPwdActivity extends BaseActivity<SetPwdPresenter, LoginByCodeEntity> implements SetPwdContract.View {


    EditText pwdInput;
    EditText confirmPwdInput;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public SetPwdPresenter getPresenter() {
        return new SetPwdPresenter();
    }

    @Override
    public void registered(boolean success, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        if (success) {
            AppManager.getAppManager().finishActivity(SignUpActivity.class);
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.set_pwd_content);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_back:
                finish();
                break;
            case R.id.set_pwd:
                // The checks stop at the first failure: empty password, fewer than 6 characters
                // after trimming, empty confirmation, then a mismatch. The minimum here is 6,
                // while ResetPwdActivity requires 8, so "abc123" passes here but not there.
                final String pwd = pwdInput.getText().toString().trim();
                final String confirmPwd = confirmPwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length() < 6) {
                    Toast.makeText(context, "密码不可少于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // TextUtils.equals compares content and tolerates null, though both values are
                // already known to be non-empty at this point.
                if (!TextUtils.equals(pwd, confirmPwd)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "注册中...", Toast.LENGTH_SHORT).show();
                mPresenter.register(getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"), pwd);
                break;
        }
    }
}
