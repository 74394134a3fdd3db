/*
 * Presenter of the order list (MyOrderListActivity): loads one page of the user's orders, newest
 * first, and cancels an unpaid order; failures come back with a null list or false so the screen
 * rolls its page back or keeps the row.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyOrderListContract;
import com.talrivel.saas.model.OrderModel;
import com.talrivel.saas.util.LogUtils;

public class MyOrderListPresenter extends BasePresenter<MyOrderListContract.View> implements MyOrderListContract.Presenter {
    private final OrderModel mModel = new OrderModel();

    @Override
    public void getOrderList(int currentPage) {
        addSubscription(mModel.getOrderList(0, 0, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setOrderList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setOrderList(false, entity.getMessage(), null, false);
            }
        }, e -> {
            mView.setOrderList(false, "网络连接异常", null, false);
            LogUtils.e("获取订单列表异常:" + e.getMessage());
        }));
    }

    @Override
    public void cancelOrder(int orderId, int position) {
        addSubscription(mModel.cancelOrder(orderId).subscribe(
                entity -> mView.onCancelOrder(entity.isSuccess(), entity.getMessage(), position),
                e -> mView.onCancelOrder(false, "网络连接异常", position)));
    }
}
