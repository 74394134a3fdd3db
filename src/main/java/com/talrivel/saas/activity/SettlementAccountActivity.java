/*
 * Withdraws a promoter's available income to a bound payout account (from the account choice
 * screen, with the account under Constant.ACCOUNT_OTHER and its type, 1 Alipay or 2 WeChat, under
 * Constant.ACCOUNT_TYPE). Shows the account and the income available; "全部提现" settles all of it
 * and shows the amount and cycle settled. With nothing available the server refuses and says why.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettlementContract;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.presenter.SettlementPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.SettlementDialog;

public class SettlementAccountActivity extends BaseActivity<SettlementPresenter, SettlementListEntity> implements SettlementContract.View {
    /** Set by SettlementAccountActivity_ViewBinding. */
    TextView accountTv;
    TextView availableTv;
    TextView withdrawBtn;

    private int accountType;

    @Override
    public SettlementPresenter getPresenter() {
        return new SettlementPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_withdraw_content);
    }

    @Override
    protected void initView() {
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, 2);
        accountTv.setText((accountType == 1 ? "提现到支付宝：" : "提现到微信：") + getIntent().getStringExtra(Constant.ACCOUNT_OTHER));
        withdrawBtn.setOnClickListener(v -> mPresenter.withdraw(accountType));
    }

    @Override
    protected void initData() {
        mPresenter.countAvailableIncome();
    }

    @Override
    public void setAvailableIncome(boolean success, String msg, double amount) {
        if (success) {
            availableTv.setText(String.format("可提现收益：¥%s", amount));
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void withdrawn(boolean success, String msg, String amount, String cycleNum) {
        if (!success) {
            showShortToast(msg);
            return;
        }
        SettlementDialog dialog = new SettlementDialog();
        dialog.setInfo("本次提现金额为：¥" + amount, "本次结算周期为：第" + cycleNum + "期");
        dialog.show(getSupportFragmentManager(), "SettlementDialog");
        mPresenter.countAvailableIncome();
    }

    /** Bound to the back view by SettlementAccountActivity_ViewBinding. */
    public void onViewClicked() {
        finish();
    }
}
