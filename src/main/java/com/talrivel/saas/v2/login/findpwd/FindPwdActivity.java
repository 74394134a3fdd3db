/*
 * Screen that starts password recovery. It reads a phone number, checks its form and shows a
 * VerCodeDialog. Only when that dialog reports success does the presenter send a verification
 * code. The presenter answers through verCodeSend, which on success opens CodeInputActivity with
 * the number and type 2, and otherwise shows the failure message as a toast.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

/**
 * @Description 找回密码
 */
public class FindPwdActivity extends BaseActivity<FindPwdPresenter, LoginByCodeEntity> implements FindPwdContract.View {

    EditText accountInput;

    @Override
    public FindPwdPresenter getPresenter() {
        return new FindPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.find_pwd_content);
    }

    @Override
    protected void initData() {
        // Registers this screen with the presenter, so that the result of sendVerCode comes back
        // through verCodeSend.
        mPresenter.attachView(this, this);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void verCodeSend(boolean success, String msg, String mobile) {
        if (success) {
            Intent intent = new Intent();
            intent.setClass(this, CodeInputActivity.class);
            intent.putExtra("mobile", mobile);
            // Type 2 separates this recovery flow from sign-up, which passes type 1 to the same
            // CodeInputActivity.
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_pwd_back:
                finish();
                break;
            case R.id.find_pwd_code_get:
                // The input is trimmed, so leading or trailing spaces do not count toward the
                // length check below.
                final String phone = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a minimum length and the first digit are checked. "1" followed by ten
                // digits passes, while a ten-character entry or one starting with "0" is rejected.
                if (phone.length() < 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                VerCodeDialog dialog = new VerCodeDialog();
                // phone is final and captured here, so the lambda sends the number that passed
                // validation even if the field is edited while the dialog is open.
                dialog.setOnSuccessListener(() -> {
                    mPresenter.sendVerCode(phone);
                });
                dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                break;
        }
    }

}
