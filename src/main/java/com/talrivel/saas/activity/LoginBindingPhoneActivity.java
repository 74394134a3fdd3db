/*
 * Drives four flows from one screen, chosen by the CHANGE_USERINFO_KEY intent extra: binding a
 * phone number, binding an email, and changing either by first verifying the old value with a code
 * and then submitting a new one. Clicks read the edit fields and call BindingPersonalPresenter;
 * its callbacks applyResult, sendCodeNum and sendEmailCodeNum then post a Message on EventBus,
 * move a change flow to its second stage, or start the resend countdowns. btnTypeEvent, set once
 * in initData, and the currentPhoneClick and currentEmailClick stage flags decide every branch.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.BindingPersonalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 * 更换手机号
 * 更换邮箱
 */
public class LoginBindingPhoneActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    /**
     * Created in getPresenter; initData calls attachView on it, so getPresenter must already have
     * run by then.
     */
    private BindingPersonalPresenter personalPresenter;
    private String sessionId;
    private boolean isSendVercation = false;
    private String phoneNum;
    /**
     * Code entered for the old phone number in the first stage, sent again with the new number's
     * code in the second.
     */
    private String checkPhoneCode;
    /**
     * Which flow this screen runs, set once in initData and matched in every click and result
     * handler; it stays 0 when the extra matches none of the four constants, and then no branch
     * fires.
     */
    private int btnTypeEvent;
    /**
     * These values are case labels in the switch statements, so they must stay final with constant
     * initializers to remain compile-time constants.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    /**
     * One Message reused for every EventBus post: what 17 carries a phone number in obj, what 18
     * an email.
     */
    private Message message;
    private String userMobileNum;
    private String userEmailNum;
    /**
     * False while the old number is being verified, true once applyResult accepted it; it selects
     * the code type requested and the presenter call the submit button makes.
     */
    private boolean currentPhoneClick;
    private boolean currentEmailClick;
    /**
     * Code entered for the old email in the first stage, passed with the new email's code when it
     * is bound.
     */
    private String checkEmailCode;
    private String emailNum;
    private String emailNum1;
    /**
     * Request code used when sendCodeNum opens LearningAddActivity for a result.
     */
    private int REQUESTCODE_ONE = 66;
    private String firstLogin;
    private String phoneNum1;
    /**
     * Each timer counts 60000 ms in 1000 ms ticks on its get-code view.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    private String appType;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void initData() {
        // The session id is passed only to bindingPhoneNum.
        sessionId = PreferencesUtils.getString(LoginBindingPhoneActivity.this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        String changeUserInfo = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // changeUserInfo must be present: equals is called on it, so a missing extra throws
        // NullPointerException here.
        if (changeUserInfo.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            //绑定手机号
            btnTypeEvent = eventTypeBindingPhoneNum;
            // Hiding both sections first ensures only the one for this flow is visible.
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));

        } else if (changeUserInfo.equals(Constant.BINDING_USERINFO_EMAIL)) {
            //绑定邮箱
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (changeUserInfo.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            //更改手机号
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            // Pre-fills the current number so the old phone's code can be requested for it; the
            // first-stage result clears the field for the new number.
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (changeUserInfo.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            //更改邮箱
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            //验证旧邮箱账号
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Built after the branch so both timers exist in every flow; they are started only from
        // sendCodeNum and sendEmailCodeNum.
        mGetPhoneTimerUtils = new CountDownTimerUtils(LoginBindingPhoneActivity.this, changePhoneNumGetVerfication,
                60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(LoginBindingPhoneActivity.this, changeEmailGetVerfication,
                60000, 1000);
    }


    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Stores the new instance in personalPresenter so initData and the handlers use the same
        // one.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    public void showDataSuccess(PublicEntity loginEntity) {

    }

    @Override
    public void showDataError(String des) {
        ToastUtil.show(des, Toast.LENGTH_SHORT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_bingding_phone;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setLoginPwd() {
        Bundle bundle = new Bundle();
        bundle.putString("thirdType", appType);
        startActivity(LoginSetPwdActivity.class, bundle);
        finish();
    }

    @OnClick({R.id.change_user_title_back, R.id.change_phoneNum_getVerfication,
            R.id.change_email_getVerfication, R.id.change_userInfo_btn})
    public void onViewClicked(View view) {
        // Every view registered in OnClick lands here; the id picks the action.
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                //手机号获取验证码
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    //绑定新手机
                    String phoneNumEdt = changePhoneNumEdt.getText().toString().trim();
                    VerCodeDialog verCodeDialog = new VerCodeDialog();
                    verCodeDialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneNumEdt, Constant.COMPLETEINFORCODE));
                    verCodeDialog.show(getSupportFragmentManager(), "VerCodeDialog");
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    //更改手机号(更换手机号)
                    if (currentPhoneClick) {
                        //获取新手机号验证码
                        String phoneNumEdt = changePhoneNumEdt.getText().toString().trim();
                        VerCodeDialog verCodeDialog = new VerCodeDialog();
                        verCodeDialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneNumEdt, Constant.SENDBINDCODE));
                        verCodeDialog.show(getSupportFragmentManager(), "VerCodeDialog");
                    } else {
                        //获取用户原手机号验证码
                        String phoneNumEdt = changePhoneNumEdt.getText().toString().trim();
                        VerCodeDialog verCodeDialog = new VerCodeDialog();
                        verCodeDialog.setOnSuccessListener(() -> personalPresenter.sendMobileCode(phoneNumEdt, Constant.SENDUPDATECODE));
                        verCodeDialog.show(getSupportFragmentManager(), "VerCodeDialog");
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                //邮箱获取验证码
                if (btnTypeEvent == eventTypeBindingEmail) {
                    //绑定邮箱
                    String emailEdt = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(emailEdt, Constant.SENDBINDCODE);
                } else {
                    //更改邮箱
                    if (currentEmailClick) {
                        //获取新邮箱验证码
                        String emailEdt = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(emailEdt, Constant.SENDBINDCODE);
                    } else {
                        //获取用户原邮箱验证码
                        String emailEdt = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(emailEdt, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_userInfo_btn:
                //更改用户信息(手机号/邮箱)
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum:
                        //绑定新手机号码
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        // This local is in scope for the later cases of the same switch block, so
                        // the change-phone case below assigns it without declaring it; moving the
                        // declaration breaks that case. changeEmailVerifiCode works the same way
                        // for the change-email case.
                        String changePhoneVerifiCode = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, changePhoneVerifiCode, phoneNum);
                        //提交绑定新手机账号
                        break;
                    case eventTypeChangePhoneNum:
                        //更换手机号码(1.验证旧手机号码)(2.绑定新手机号码)
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (currentPhoneClick) {
                            //绑定新手机号码
                            changePhoneVerifiCode = changePhoneVerificationEdt.getText().toString().trim();
                            // Sends the new number, its code and the old-number code kept from the
                            // first stage.
                            personalPresenter.bindingPhoneNumNew(phoneNum1, changePhoneVerifiCode, checkPhoneCode);
                        } else {
                            //验证旧手机号码
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail:
                        //绑定邮箱
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String changeEmailVerifiCode = changeEmailVerificationEdt.getText().toString().trim();
                        // First-time email binding has no old-email code, so null takes its place.
                        personalPresenter.bindingEmailNum(emailNum, changeEmailVerifiCode, null);
                        //提交绑定新邮箱账号
                        break;
                    case eventTypeChangeEmail:
                        //更换邮箱(1.验证旧邮箱)(2.绑定新邮箱)
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) {
                            //绑定新邮箱
                            changeEmailVerifiCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, changeEmailVerifiCode, checkEmailCode);
                        } else {
                            //验证旧邮箱
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void applyResult(String eventTag) {
        // Presenter callback whose branch follows btnTypeEvent; eventTag is shown as a toast in
        // most branches.
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // First-login path: a "SUBJECT" tag opens GuideChooseLessonActivity with
                // TO_LOGIN_TYPE 2 and the third-party type, any other tag posts a ThirdLoginEvent,
                // and the screen finishes either way. eventTag must be non-null here because
                // equals is called on it.
                if ("firstLogin".equals(firstLogin)) {
                    Log.i("wtf", "去绑定专业");
                    if (!eventTag.equals("SUBJECT")) {
                        EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                        bundle.putString("thirdType", appType);
                        startActivity(GuideChooseLessonActivity.class, bundle);
                    }
                } else {
                    ToastUtil.show(eventTag, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    // Outside first login, the bound number is posted under what 17.
                    message.what = 17;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(eventTag, Toast.LENGTH_SHORT);
                message.what = 18;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangePhoneNum:
                // Second stage: post the new number and close. First stage: retitle for the new
                // number, clear both fields, cancel the countdown and call onFinish on it at once
                // so the get-code view gets its finished state, then set currentPhoneClick last so
                // later clicks take the second-stage branches.
                if (currentPhoneClick) {
                    ToastUtil.show(eventTag, Toast.LENGTH_SHORT);
                    message.what = 17;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    //清空数据
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeChangeEmail:
                // Same two stages as the phone case, except the second stage posts under what 18
                // without a toast.
                if (currentEmailClick) {
                    message.what = 18;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    //清空数据
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPerfectPwdSuccess(String des) {

    }

    @Override
    public void sendCodeNum(PublicEntity loginEntity) {
        Bundle bundle = new Bundle();
        if (loginEntity.getEntity() != null&& loginEntity.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(loginEntity.getMessage(), Toast.LENGTH_SHORT);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    @Override
    public void sendEmailCodeNum(String resultDesc) {
        ToastUtil.show(resultDesc, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
