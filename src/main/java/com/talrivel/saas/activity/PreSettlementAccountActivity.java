/*
 * Shows which payout accounts a promoter has bound and sends each tap either to binding an account
 * or to starting a withdrawal with a bound one. The presenter is created in getPresenter and
 * attached in initView. It is then asked for the agent's accounts in initData and again on every
 * onRestart, so coming back from the binding screen refreshes the labels. showDataSuccess fills
 * the account fields and switches the bind and rebind labels, while showDataError locks the
 * buttons. Account type 2 means WeChat and 1 means Alipay throughout.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.PreSettlementAccountContract;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.presenter.PreSettlementAccountPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {
    /**
     * Filled from the layout by PreSettlementAccountActivity_ViewBinding; they are null before
     * that binding runs and again after unbind.
     */
    TextView settlementBindingWechat;
    TextView settlementChangeBindingWechat;
    TextView settlementBindingAlipay;
    TextView settlementChangeBindingAlipay;
    /**
     * Type passed to the binding screen; it is set just before every bindingWeChatAlipay call, 1
     * for Alipay and 2 for WeChat.
     */
    private int accountType;
    //代理人ID
    private long agentId;
    /**
     * Same instance that getPresenter returns; initView calls attachView on it, so getPresenter
     * must have run first.
     */
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    //是否绑定微信或者支付宝账号
    private boolean isBinding, isBindingWechat, isBindingAliPay;
    /**
     * Copied from the response and forwarded to SettlementAccountActivity by startSettlement.
     */
    private int wechatAccountId, alipayAccountId;
    private String weChatAccount, alipayAccount;

    /**
     * Gates onViewClicked: true after a successful query, false after an error, and false at start
     * until the first answer arrives.
     */
    private boolean isClick;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    protected void initView() {
        // The agent id is the user id stored under Constant.USERIDKEY; it goes into every bundle
        // this screen sends on.
        agentId = PreferencesUtils.getLong(PreSettlementAccountActivity.this, Constant.USERIDKEY);
        preSettlementAccountPresenter.attachView(this, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-queries whenever the activity comes back to the front, for example after binding an
        // account, so the labels match the new state.
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void initData() {
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity checkAgentAccountEntity) {

        // Any successful response unlocks the buttons, even one with no accounts.
        isClick = true;
        isBindingWechat = false;
        isBindingAliPay = false;

        // A null entity map means nothing is bound, so both bind labels are shown.
        if (null == checkAgentAccountEntity.getEntity()) {
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
            settlementChangeBindingWechat.setVisibility(View.GONE);
            settlementChangeBindingAlipay.setVisibility(View.GONE);
        } else {
            isBinding = true;
            // The bean's type picks the slot it fills. For example, a map with one bean of type 2
            // and id 7 sets isBindingWechat and wechatAccountId = 7 and leaves the Alipay fields
            // alone. Types other than 1 and 2 are ignored, and if two beans share a type, the one
            // iterated last wins.
            for (CheckAgentAccountEntity.EntityBean bean : checkAgentAccountEntity.getEntity().values()) {
                if (bean.getAccountType() == 2) {
                    isBindingWechat = true;
                    weChatAccount = bean.getAccount();
                    wechatAccountId = bean.getId();
                } else if (bean.getAccountType() == 1) {
                    isBindingAliPay = true;
                    alipayAccount = bean.getAccount();
                    alipayAccountId = bean.getId();
                }
            }

            // For each account type, exactly one of its two labels is visible: rebind when that
            // type is bound, bind when it is not.
            if (isBinding && isBindingWechat) {
                settlementBindingWechat.setVisibility(View.GONE);
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);
            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }

            if (isBinding && isBindingAliPay) {
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Locking on error makes the next tap run a fresh query instead of acting on the last
        // known accounts.
        isClick = false;
    }

    @Override
    protected void reloadActivity() {

    }

    public void onViewClicked(View view) {

        if (isClick) {
            switch (view.getId()) {
                case R.id.settlement_account_back:
                    finish();
                    break;
                // 绑定微信
                case R.id.settlement_binding_wechat:
                // The bind and rebind labels lead to the same binding screen with the same extras.
                case R.id.settlement_change_binding_wechat:
                    accountType = 2;
                    bindingWeChatAlipay();
                    break;
                case R.id.settlement_binding_alipay:
                case R.id.settlement_change_binding_alipay:
                    accountType = 1;
                    bindingWeChatAlipay();
                    break;
                // 使用微信提现
                case R.id.use_wechat_btn:
                    // With WeChat bound the tap starts a withdrawal to that account; without it,
                    // the user is sent to bind one first.
                    if (isBindingWechat) {
                        startSettlement(weChatAccount, wechatAccountId, 2);
                    } else {
                        accountType = 2;
                        bindingWeChatAlipay();
                    }
                    break;
                // 使用支付宝提现
                case R.id.use_alipay_btn:
                    // Same choice as for WeChat, using the Alipay fields and type 1.
                    if (isBindingAliPay) {
                        startSettlement(alipayAccount, alipayAccountId, 1);
                    } else {
                        accountType = 1;
                        bindingWeChatAlipay();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // While locked, every tap, including back, only shows a toast and retries the query.
            showShortToast("重新校验中,请稍后~~~");
            preSettlementAccountPresenter.queryAgentUserAccount();
        }

    }

    // 提现
    private void startSettlement(String account, int id, int accountType) {
        // Hands agent id, account id, type and account string to SettlementAccountActivity.
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, id);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        bundle.putString(Constant.ACCOUNT_OTHER, account);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    // 绑定微信或支付宝
    private void bindingWeChatAlipay() {
        // Only the agent id and account type are passed; the binding screen gets no existing
        // account id.
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.AGENTID, agentId);//代理人ID
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);//1为支付宝，2为微信
        startActivity(WeChatBindingActivity.class, bundle);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

}
