/*
 * Contract of the order detail (OrderDetailActivity): the presenter fetches the names of the
 * order's courses and coupons, which the view lists in their sections.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.OrderDetailEntity;

import java.util.List;

public interface OrderDetailContract {
    interface View extends BaseViewI<OrderDetailEntity> {
        void setOrderInfo(boolean isSuccess, String errorMsg, List<OrderDetailEntity.EntityBean.NameBean> nameBeanList,
                          List<OrderDetailEntity.EntityBean.NameBean> couponBeanList);
    }

    interface Presenter {
        void getOrderInfo(int orderId);
    }
}
