/*
 * Presenter of SettlementCenterActivity (a promoter's settlement cycles, paged) and
 * SettlementAccountActivity (income available for withdrawal, and the withdrawal itself). Each
 * request ends in one view callback carrying a success flag and the server's message.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettlementContract;
import com.talrivel.saas.model.SettlementModel;
import com.talrivel.saas.util.LogUtils;

public class SettlementPresenter extends BasePresenter<SettlementContract.View> implements SettlementContract.Presenter {
    private final SettlementModel mModel = new SettlementModel();

    @Override
    public void querySettlementList(long agentId, int currentPage) {
        // The agent id and page are sent as decimal strings; for example, agentId 42 and page 3
        // become "42" and "3".
        addSubscription(mModel.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage)).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setSettlementList(true, entity.getMessage(), entity.getEntity().getSettlementList(), entity.getEntity().isHasNextPage());
            } else {
                // A failure reports a null list and hasNextPage false, so the view has nothing to
                // append and stops asking for more.
                mView.setSettlementList(false, entity.getMessage(), null, false);
            }
        }, e -> {
            // A transport error uses a fixed message instead of the server's.
            mView.setSettlementList(false, "获取结算周期失败，请稍后重试", null, false);
            LogUtils.e("获取结算周期异常：" + e.getMessage());
        }));
    }

    @Override
    public void countAvailableIncome() {
        addSubscription(mModel.countAvailableIncome().subscribe(bean -> {
            // The entity must be non-null before it is passed on; a failure reports 0 so the view
            // always gets a number.
            boolean ok = bean.isSuccess() && bean.getEntity() != null;
            mView.setAvailableIncome(ok, bean.getMessage(), ok ? bean.getEntity() : 0);
        }, e -> {
            mView.setAvailableIncome(false, "获取可提现收益失败，请稍后重试", 0);
            LogUtils.e("获取可提现收益异常：" + e.getMessage());
        }));
    }

    @Override
    public void withdraw(int settlementFrom) {
        // The loading view is shown first, and both outcomes below restore the content view before
        // calling withdrawn.
        mView.showLoadingView();
        addSubscription(mModel.settlementIncomeInfo(settlementFrom).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // Success carries the amount and the cycle count taken from the answer.
                mView.withdrawn(true, entity.getMessage(), entity.getEntity().getAmount(), entity.getEntity().getCycleNum());
            } else {
                // A failure passes empty strings for the amount and the cycle count.
                mView.withdrawn(false, entity.getMessage(), "", "");
            }
        }, e -> {
            mView.showContentView();
            mView.withdrawn(false, "提现失败，请稍后重试", "", "");
            LogUtils.e("提现异常：" + e.getMessage());
        }));
    }
}
