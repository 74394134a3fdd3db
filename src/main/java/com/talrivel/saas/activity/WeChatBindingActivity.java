/*
 * Lets the user bind a payment account, labelled as WeChat or Alipay according to the account type
 * passed in the launching intent. getPresenter creates the presenter, and initView dereferences
 * that field, so getPresenter must run before initView. The view fields must already be filled by
 * WeChatBindingActivity_ViewBinding when initView runs. On a submit click, the mobile number, the
 * type and the account number go to the presenter. It answers through applyResult on success or
 * through showDataError on failure.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.WeChatBindingContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.WeChatBindingPresenter;
import com.talrivel.saas.util.Constant;

/**
 * WeChatBindingActivity
 * @describe 用于绑定微信号，支付宝帐号
 * <p>
 */
public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity>
        implements WeChatBindingContract.View {

    /**
     * These fields are package-private so the view binding class can assign them, and they are
     * null again after its unbind.
     */
    TextView accountTypeName;
    TextView bindingTitle;
    EditText bindingOtherNum;
    EditText bindingMobileNum;
    private WeChatBindingPresenter weChatBindingPresenter;

    private int agentId;// 经销商id
    private int accountType;// (1支付宝绑定，2微信绑定)

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_stateView);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    /**
     * Success path: shows the toast and closes the screen, so the user returns to the screen that
     * launched it.
     */
    @Override
    public void applyResult() {
        showShortToast("绑定成功");
        finish();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        weChatBindingPresenter = new WeChatBindingPresenter(WeChatBindingActivity.this);
        return weChatBindingPresenter;
    }

    @Override
    protected void initView() {
        weChatBindingPresenter.attachView(this, this);
        // Both extras default to -1 when missing.
        agentId = (int) getIntent().getLongExtra(Constant.AGENTID, -1);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        // Any type other than 1 or 2, including the -1 default, leaves the layout's own labels and
        // hint untouched.
        if (accountType == 2) {
            accountTypeName.setText(getResources().getString(R.string.wechat));
            bindingTitle.setText(getResources().getString(R.string.binding_wechat));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_wechat_num));
        } else if (accountType == 1) {
            accountTypeName.setText(getResources().getString(R.string.alipay));
            bindingTitle.setText(getResources().getString(R.string.binding_alipay));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_alipay_num));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_back:
                finish();
                break;
            // The type is sent as text, for example 2 becomes "2". Both inputs are trimmed, so
            // whitespace-only input is sent as an empty string.
            case R.id.binding_ok:
                // 提交绑定信息
                weChatBindingPresenter.saveOrUpdateAccount(bindingMobileNum.getText().toString().trim(),
                        accountType + "", bindingOtherNum.getText().toString().trim());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    protected void reloadActivity() {

    }
}
