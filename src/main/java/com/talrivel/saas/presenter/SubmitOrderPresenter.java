/*
 * Presenter of order confirmation (SubmitOrderActivity, RechargeActivity). The order type follows
 * from shopData ("id-KIND-count"): a top-up (ACCOUNT) is an ACCOUNT order, any other goods a COMMON
 * order. Each answer reaches its view callback; a refusal or a lost connection restores the content
 * view and reports the message through showDataError. A failed pay-type list leaves the screen's
 * own choices.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.model.OrderModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {
    /**
     * This fixed message is reported for every transport error here, except in queryPayTypeList,
     * which only logs.
     */
    private static final String NET_ERROR = "网络连接异常,请检查网络后重试";
    private final OrderModel mModel = new OrderModel();

    public SubmitOrderPresenter(Context context) {
        mContext = context;
    }

    /**
     * The kind must sit between two dashes. A shopData whose middle segment equals
     * ORDER_ACCOUNT_TYPE gives an ACCOUNT order; a null value or any other kind gives COMMON.
     */
    private static String orderType(String shopData) {
        return shopData != null && shopData.contains("-" + Constant.ORDER_ACCOUNT_TYPE + "-")
                ? Constant.ORDER_ACCOUNT_TYPE : Constant.ORDER_COMMON_TYPE;
    }

    /**
     * The content view comes first so the loading view is cleared before the error is shown.
     */
    private void fail(String message) {
        mView.showContentView();
        mView.showDataError(message);
    }

    @Override
    public void getOrderData(String shopData) {
        mView.showLoadingView();
        // parts[1] is the kind segment. For example, "15-K-2" sends "K", while a shopData with no
        // dash sends "".
        String[] parts = shopData.split("-");
        addSubscription(mModel.getOrderData(orderType(shopData), shopData, parts.length > 1 ? parts[1] : "").subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // Success restores the content view here, and failure restores it through fail.
                mView.showContentView();
                mView.showDataSuccess(entity);
            } else {
                fail(entity.getMessage());
            }
        }, e -> {
            fail(NET_ERROR);
            LogUtils.e("初始化订单异常:" + e.getMessage());
        }));
    }

    @Override
    public void getCommodityPrice(String shopData, String activityId, String couponCode) {
        // No loading view is shown for a price refresh, yet fail still calls showContentView.
        addSubscription(mModel.getCommodityPrice(orderType(shopData), shopData, activityId, couponCode).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showRefreshPriceData(entity);
            } else {
                fail(entity.getMessage());
            }
        }, e -> fail(NET_ERROR)));
    }

    @Override
    public void createAppOrder(String payType, String shopData, String activityId, String couponCode) {
        mView.showLoadingView();
        // payType goes first, ahead of the derived order type and the shopData.
        addSubscription(mModel.createAppOrder(payType, orderType(shopData), shopData, activityId, couponCode).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showContentView();
                mView.showCreatOrderData(entity);
            } else {
                fail(entity.getMessage());
            }
        }, e -> {
            fail(NET_ERROR);
            LogUtils.e("生成订单异常:" + e.getMessage());
        }));
    }

    @Override
    public void queryPayTypeList() {
        // A refusal or an error leaves the view untouched.
        addSubscription(mModel.queryPayTypeList().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showPayType(entity);
            }
        }, e -> LogUtils.e("获取支付方式异常:" + e.getMessage())));
    }

    @Override
    public void queryOrderData(String orderId) {
        // The order is fetched again by id, and its answer goes to showPayAgain instead of
        // showCreatOrderData.
        mView.showLoadingView();
        addSubscription(mModel.queryOrderData(orderId).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showContentView();
                mView.showPayAgain(entity);
            } else {
                fail(entity.getMessage());
            }
        }, e -> fail(NET_ERROR)));
    }
}
