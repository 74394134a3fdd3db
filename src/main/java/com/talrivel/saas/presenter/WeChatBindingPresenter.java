/*
 * Presenter of WeChatBindingActivity: sends the payout account the promoter typed (WeChat or
 * Alipay) to be bound; success reaches applyResult (the screen says so and closes), a refusal
 * reaches showDataError with the server's reason.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.WeChatBindingContract;
import com.talrivel.saas.model.SettlementModel;
import com.talrivel.saas.util.LogUtils;

public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {
    private final SettlementModel mModel = new SettlementModel();

    public WeChatBindingPresenter(WeChatBindingContract.View view) {
        mView = view;
    }

    @Override
    public void saveOrUpdateAccount(String realName, String accountType, String account) {
        mView.showLoadingView();
        addSubscription(mModel.saveOrUpdateAccount(account, accountType, realName).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showContentView();
            mView.showDataError("绑定失败，请稍后重试");
            LogUtils.e("绑定提现账户异常：" + e.getMessage());
        }));
    }
}
