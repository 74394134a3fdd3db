/*
 * Presenter of the order detail (OrderDetailActivity): fetches the names of the order's courses
 * and coupons and reports them, or a failure with empty lists.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.OrderDetailContract;
import com.talrivel.saas.model.OrderModel;
import com.talrivel.saas.util.LogUtils;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    private final OrderModel mModel = new OrderModel();

    @Override
    public void getOrderInfo(int orderId) {
        addSubscription(mModel.getOrderInfo(orderId).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setOrderInfo(true, entity.getMessage(), entity.getEntity().getCourseList(), entity.getEntity().getCouponList());
            } else {
                mView.setOrderInfo(false, entity.getMessage(), null, null);
            }
        }, e -> {
            mView.setOrderInfo(false, "网络连接异常", null, null);
            LogUtils.e("获取订单详情异常:" + e.getMessage());
        }));
    }
}
