/*
 * Sets the first password of an account that has none (an account made by a QQ / WeChat or SMS-code
 * login), opened after the subject choice or the phone binding. After the server took it, a
 * third-party login ("thirdType") is retried by ThirdLoginEvent; otherwise the account's session
 * (Constant.SESSIONID) becomes the login token and the app goes to MainActivity.
 */
package com.talrivel.saas.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.BindingPersonalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginSetPwdActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity>
        implements BindingPersonalContract.View {
    EditText pwdInput;
    EditText confirmPwdInput;

    @Override
    public BindingPersonalPresenter getPresenter() {
        return new BindingPersonalPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_set_pwd;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.login_set_pwd_content);
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.login_set_pwd_back) {
            finish();
        } else {
            mPresenter.setPerfectPwd(pwdInput.getText().toString().trim(), confirmPwdInput.getText().toString().trim());
        }
    }

    @Override
    public void setPerfectPwdSuccess(String des) {
        showShortToast(des);
        String thirdType = getIntent().getStringExtra("thirdType");
        if (!TextUtils.isEmpty(thirdType)) {
            EventBus.getDefault().post(new ThirdLoginEvent(thirdType));
        } else {
            String token = PreferencesUtils.getString(this, Constant.SESSIONID, "");
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, token);
            DemoApplication.userLoginToken = token;
            EventBus.getDefault().post(new LoginEvent());
            startActivity(MainActivity.class);
        }
        finish();
    }
}
