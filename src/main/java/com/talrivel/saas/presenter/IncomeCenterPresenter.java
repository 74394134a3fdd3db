/*
 * Drives the income center screen by asking IncomeCenterModel for income info, a paged income list
 * and a settlement, then passing a success flag, the response message and any payload to the view.
 * Every request is registered through addSubscription. The info and settlement calls read the user
 * id from preferences each time they run.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.IncomeCenterContract;
import com.talrivel.saas.model.IncomeCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

public class IncomeCenterPresenter extends BasePresenter<IncomeCenterContract.View> implements IncomeCenterContract.Presenter {

    /**
     * One model instance is created per presenter and shared by all three requests.
     */
    private final IncomeCenterModel mModel = new IncomeCenterModel();

    @Override
    public void getIncomeInfo() {
        // The user id is read on every call rather than cached, so a different logged-in user is
        // picked up on the next request.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        addSubscription(mModel.getIncomeInfo(userId).subscribe(entity -> {
            // Both checks are needed: a response flagged successful but with a null entity goes to
            // the view as a failure with a null payload.
            if (entity.isSuccess() && entity.getEntity() != null) {
                // 请求收益明细数据成功且有数据
                mView.setIncomeInfo(true, entity.getMessage(), entity.getEntity());
            } else {
                // 请求收益明细数据成功但无数据或请求收益明细数据失败
                mView.setIncomeInfo(false, entity.getMessage(), null);
            }
        }, e -> {
            // 请求收益明细异常
            mView.setIncomeInfo(false, e.getMessage(), null);
            LogUtils.e("收益中心收益明细异常：" + e.getMessage());
        }));
    }

    @Override
    public void getIncomeList(int pageNum, int pageSize) {
        // Page number and size pass through unchanged, and hasNextPage from the response tells the
        // view whether more pages exist.
        addSubscription(mModel.getIncomeList(pageNum, pageSize).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // 请求收益明细列表数据成功且有数据
                mView.setIncomeList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                // 请求收益明细列表数据成功但无数据或请求收益明细列表数据失败
                mView.setIncomeList(false, entity.getMessage(), null, false);
            }
        }, e -> {
            // 请求收益明细列表异常
            mView.setIncomeList(false, e.getMessage(), null, false);
            LogUtils.e("收益中心收益明细列表异常：" + e.getMessage());
        }));
    }

    @Override
    public void incomeSettlement(int id) {
        // The loading view is shown before the request, and both handlers call showContentView
        // first, so it is hidden whatever the outcome.
        mView.showLoadingView();

        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        addSubscription(mModel.incomeSettlement(id, userId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.incomeSettled(true, entity.getMessage(), entity.getEntity().getAmount(),
                        entity.getEntity().getCycleNum());
            } else {
                // On failure the amount and cycle count are sent as empty strings, not null.
                mView.incomeSettled(false, entity.getMessage(), "", "");
            }
        }, e -> {
            mView.showContentView();
            mView.incomeSettled(false, e.getMessage(), "", "");
            LogUtils.e("收益结算异常：" + e.getMessage());
        }));
    }

}
