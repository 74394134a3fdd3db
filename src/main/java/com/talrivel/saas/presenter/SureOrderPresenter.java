/*
 * Presenter of paying an order (SureOrderActivity): asks the server to pay the order with the
 * chosen pay type and hands the answer (Alipay order string, WeChat pay data, or a balance payment
 * already made) to showPayResult; a refusal such as a short balance, or a lost connection, is
 * reported through showDataError and the order stays unpaid.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SureOrderContract;
import com.talrivel.saas.model.OrderModel;
import com.talrivel.saas.util.LogUtils;

public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {
    private final OrderModel mModel = new OrderModel();

    public SureOrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        mView.showLoadingView();
        addSubscription(mModel.gotoPay(shopData, shareKey, orderNo, orderType, payType).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showPayResult(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showContentView();
            mView.showDataError("网络连接异常,请检查网络后重试");
            LogUtils.e("支付异常:" + e.getMessage());
        }));
    }
}
