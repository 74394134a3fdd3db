/*
 * Edits one item of the profile for PersonalCenterActivity: 1 nickname, 2 password, 3 signature,
 * 4 bind a mobile, 5 change the mobile, 6 bind an e-mail, 7 change the e-mail. A change first
 * checks the code sent to the bound mobile / e-mail, then binds the new one with its own code.
 * Each edit goes through PersonalCenterPresenter; once the server took it, UpdateUserInfoEvent
 * (type, new value) tells the profile and the screen closes.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.UpdateUserInfoEvent;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.presenter.PersonalCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The views below are assigned by UpdateUserInfoActivity_ViewBinding before initData reads them.
 */
public class UpdateUserInfoActivity extends BaseActivity<PersonalCenterPresenter, UserInfoEntity>
        implements PersonalCenterContract.View {
    TextView titleTv;
    EditText infoInput;
    LinearLayout codeLayout;
    EditText codeInput;
    TextView codeGet;
    LinearLayout pwdLayout;
    EditText oldPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;

    /**
     * The item being edited, 1 to 7. It picks the title, the visible inputs and the presenter call
     * that save makes.
     */
    private int type;
    /** The bound mobile / e-mail (types 5, 7) and, once checked, the code sent to it. */
    private String oldValue, oldCode;
    private CountDownTimerUtils timer;

    public static void start(Context context, int type) {
        start(context, "", type);
    }

    public static void start(Context context, String info, int type) {
        context.startActivity(new Intent(context, UpdateUserInfoActivity.class).putExtra("info", info).putExtra("type", type));
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.update_user_content);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 1, the nickname. The type must lie in 1..7, since
        // titles[type - 1] has no other entries.
        type = getIntent().getIntExtra("type", 1);
        String info = getIntent().getStringExtra("info");
        // Counts down 60000 ms in 1000 ms steps on the code button, so a new code can be asked for
        // after 60 one-second ticks.
        timer = new CountDownTimerUtils(this, codeGet, 60000, 1000);
        String[] titles = {"修改昵称", "修改密码", "个性签名", "绑定手机号", "验证原手机号", "绑定邮箱", "验证原邮箱"};
        titleTv.setText(titles[type - 1]);
        // Types 4 to 7 all need a verification code; types 1 to 3 hide the code row.
        boolean contact = type >= 4;
        codeLayout.setVisibility(contact ? View.VISIBLE : View.GONE);
        pwdLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        infoInput.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        infoInput.setText(info);
        if (type == 4 || type == 5) infoInput.setInputType(InputType.TYPE_CLASS_PHONE);
        if (type == 4) infoInput.setHint("请输入手机号");
        if (type == 6) infoInput.setHint("请输入邮箱");
        // A change starts from the bound value. It is kept as oldValue and locked, so the first
        // code goes to it and the first save checks that code.
        if (type == 5 || type == 7) {
            oldValue = info;
            infoInput.setEnabled(false);
        }
    }

    public void onViewClicked(View view) {
        String value = infoInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.update_user_back:
                finish();
                break;
            case R.id.update_user_code_get:
                // The bound one gets a "change" code, a new one a "bind" code.
                int status = Integer.parseInt(oldValue != null && oldCode == null ? Constant.SENDUPDATECODE : Constant.SENDBINDCODE);
                if (type <= 5) mPresenter.sendPhoneCode(value, status);
                else mPresenter.sendEmailCode(value, status);
                break;
            case R.id.update_user_save:
                // Types 5 and 7 take two saves: the first checks the bound value's code, and only
                // once codeChecked has stored oldCode does the next save bind the new value. Types
                // 4 and 6 pass a null oldCode.
                if (type == 1) mPresenter.updateNickname(value);
                else if (type == 2) mPresenter.updatePassword(oldPwdInput.getText().toString(),
                        newPwdInput.getText().toString(), confirmPwdInput.getText().toString());
                else if (type == 3) mPresenter.updateMotto(value);
                else if (oldValue != null && oldCode == null) {
                    if (type == 5) mPresenter.checkPhoneCode(oldValue, code);
                    else mPresenter.checkEmailCode(oldValue, code);
                } else if (type <= 5) mPresenter.updatePhone(value, oldCode, code);
                else mPresenter.updateEmail(value, oldCode, code);
                break;
        }
    }

    @Override
    public void codeSent(boolean isSuccess, String message) {
        // The server's message is shown either way; only a sent code starts the countdown.
        showShortToast(message);
        if (isSuccess) timer.start();
    }

    @Override
    public void codeChecked(boolean isSuccess, String message) {
        if (!isSuccess) {
            showShortToast(message);
            return;
        }
        // The code is read before the input is cleared below, because it goes out again with the
        // new value's bind request.
        oldCode = codeInput.getText().toString().trim();
        titleTv.setText(type == 5 ? "绑定新手机号" : "绑定新邮箱");
        infoInput.setEnabled(true);
        infoInput.setText("");
        codeInput.setText("");
        // Stops the bound value's countdown and runs its finish step at once, so the new value can
        // request a code without waiting.
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void infoUpdated(boolean isSuccess, String message, int type, String info) {
        showShortToast(message);
        if (isSuccess) {
            if (type != 2) EventBus.getDefault().post(new UpdateUserInfoEvent(type, info));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // timer is null only if initData never ran. A running countdown is stopped so it no longer
        // ticks on this screen's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
