/*
 * Presenter of SettlementIntervalActivity: loads one settlement period's summary and pages the
 * incomes settled in it. A page goes to showSettlementListData, followed by applyResult when it
 * was the last one; failures reach showDataError.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettlementIntervalContract;
import com.talrivel.saas.model.SettlementModel;
import com.talrivel.saas.util.LogUtils;

public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View>
        implements SettlementIntervalContract.Presenter {
    private final SettlementModel mModel = new SettlementModel();

    public SettlementIntervalPresenter(SettlementIntervalContract.View view) {
        // The view is set here, so requests can be made right after construction.
        mView = view;
    }

    @Override
    public void findSettlementById(String settlementId) {
        addSubscription(mModel.findSettlementById(settlementId).subscribe(entity -> {
            // The content view is restored before either outcome.
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The whole answer is passed on, not just its entity.
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showContentView();
            mView.showDataError("获取结算详情失败，请稍后重试");
            LogUtils.e("获取结算详情异常：" + e.getMessage());
        }));
    }

    @Override
    public void settlementInfoList(String settlementId, String currentPage) {
        // The page number is forwarded as the caller's string, unchanged.
        addSubscription(mModel.settlementInfoList(settlementId, currentPage).subscribe(bean -> {
            if (bean.isSuccess() && bean.getEntity() != null) {
                mView.showSettlementListData(bean);
                // While hasNextPage is true, nothing beyond the page data is sent.
                if (!bean.getEntity().isHasNextPage()) {
                    mView.applyResult();
                }
            } else {
                // A refusal or a null entity passes the server's message, which may be null.
                mView.showDataError(bean.getMessage());
            }
        }, e -> {
            // Unlike findSettlementById, this path does not call showContentView.
            mView.showDataError("获取收益明细失败，请稍后重试");
            LogUtils.e("获取结算收益明细异常：" + e.getMessage());
        }));
    }
}
