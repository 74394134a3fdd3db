/*
 * Contract of the order list (MyOrderListActivity): the presenter loads one page of the user's
 * orders and cancels an unpaid one; the view fills or extends its list and marks the row cancelled.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.MyOrderListEntity;

import java.util.List;

public interface MyOrderListContract {
    interface View extends BaseViewI<MyOrderListEntity> {
        void setOrderList(boolean success, String msg, List<MyOrderListEntity.EntityBean.ListBean> list, boolean hasMore);

        void onCancelOrder(boolean success, String msg, int position);
    }

    interface Presenter {
        void getOrderList(int currentPage);

        void cancelOrder(int orderId, int position);
    }
}
