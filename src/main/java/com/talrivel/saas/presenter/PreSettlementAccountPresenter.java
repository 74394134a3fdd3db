/*
 * Presenter of PreSettlementAccountActivity: reads the promoter's bound payout accounts and hands
 * them to showDataSuccess (the screen then unlocks its buttons), or the reason to showDataError.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PreSettlementAccountContract;
import com.talrivel.saas.model.SettlementModel;
import com.talrivel.saas.util.LogUtils;

public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View>
        implements PreSettlementAccountContract.Presenter {
    private final SettlementModel mModel = new SettlementModel();

    public PreSettlementAccountPresenter(PreSettlementAccountContract.View view) {
        mView = view;
    }

    @Override
    public void queryAgentUserAccount() {
        mView.showLoadingView();
        addSubscription(mModel.queryAgentUserAccount().subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showContentView();
            mView.showDataError("获取提现账户失败，请稍后重试");
            LogUtils.e("获取提现账户异常：" + e.getMessage());
        }));
    }
}
