/*
 * Finishes a user's profile from a mobile number, an SMS code and an agreement checkbox. All taps
 * come through onViewClicked, which switches on the view id. Requesting a code first passes a
 * VerCodeDialog; showDataSuccess then shows the message and starts a 60-second countdown on the
 * get-code view. The done view sends code, stored session id, number and checkbox state to the
 * presenter. applyResult opens GuideChooseLessonActivity with the login type read in initData,
 * then finishes.
 */
package com.talrivel.saas.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.CompleteInformationPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.PreventClicks;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {


    ImageView registerTitleBack;
    EditText registerAccountEdt;
    EditText registerVerificationEdt;
    TextView registerGetVerfication;
    EditText registerPwdEdt;
    CheckBox registerYesCkb;
    TextView registermsgTv;
    TextView registerSuccessTv;
    private String mobileNum;
    private String verificationCode;
    /**
     * Assigned in getPresenter and attached in initView, so getPresenter must have run before
     * initView.
     */
    private CompleteInformationPresenter registerAccountPresenter;
    private String pwd;
    /**
     * Holds the TO_LOGIN_TYPE extra, which is 0 when absent, and is forwarded unchanged to the
     * next screen.
     */
    private int fromWhere;
    private CountDownTimerUtils countDownTimerUtils;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public CompleteInformationPresenter getPresenter() {
        registerAccountPresenter = new CompleteInformationPresenter(this);

        return registerAccountPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // The view is attached in initView so that presenter callbacks can reach it before any
        // tap.
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which applyResult still forwards as a boxed Integer.
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq", "完善资料页面initData: loginType-----------" + fromWhere);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        //验证码倒计时
        countDownTimerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000L, 1000L);
        countDownTimerUtils.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registermsg_tv:
                //用户协议
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                //获取验证码
                if (PreventClicks.isFastClick()) {
                    // The lambda reads the mobileNum field when the dialog succeeds, not a copy
                    // taken now, so a later assignment in the done branch would change the number
                    // it sends.
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    VerCodeDialog verCodeDialog = new VerCodeDialog();
                    verCodeDialog.setOnSuccessListener(() ->
                            registerAccountPresenter.getVerificationCode(mobileNum));
                    verCodeDialog.show(getSupportFragmentManager(), "VerCodeDialog");
                }
                break;
            case R.id.register_success_tv:
                //完成
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                // The session id comes from stored preferences rather than the screen, and is
                // passed along with the form values.
                String sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
                boolean isCheck = registerYesCkb.isChecked();
                // The checkbox state is passed to the presenter, not checked here, so any rule
                // about the agreement lies with the presenter.
                registerAccountPresenter.completeInformation(verificationCode, sessionId, mobileNum, isCheck);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
        // fromWhere is boxed for the bundle builder, so the next screen receives the same login
        // type this one got.
        startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().
                putData(Constant.TO_LOGIN_TYPE, Integer.valueOf(fromWhere)).end());
        // Finishing means Back from the next screen does not return to this form.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimerUtils != null) countDownTimerUtils.cancel();
        super.onDestroy();
    }
}
