/*
 * Contract of order confirmation (SubmitOrderActivity, RechargeActivity): the presenter prices the
 * goods (showDataSuccess), prices them again with an activity or coupon, lists the pay types,
 * loads an unpaid order to pay again and creates the order, which the view then pays on
 * SureOrderActivity (an order created at price 0 is already complete).
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;

public interface SubmitOrderContract {
    interface View extends BaseViewI<SubmitOrderEntity> {
        void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity);

        void showPayType(QueryPayTypeEntity payTypeEntity);

        void showCreatOrderData(CreatOrderEntity creatOrderEntity);

        void showPayAgain(PayAgainEnity payAgainEnity);

        default void showPaySuccess(PaySuccessEntity payResult) {
            // Payment itself happens on SureOrderActivity: the confirm screens get no pay answers.
        }

        default void showPayResult(GoToPayEntity payResult) {
            // As above; RechargeActivity still overrides both.
        }
    }

    interface Presenter {
        void getOrderData(String shopData);

        void getCommodityPrice(String shopData, String activityId, String couponCode);

        void createAppOrder(String payType, String shopData, String activityId, String couponCode);

        void queryPayTypeList();

        void queryOrderData(String orderId);
    }
}
