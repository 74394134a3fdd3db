/*
 * Contract of paying an order (SureOrderActivity): the presenter asks the server to pay the order
 * with the chosen pay type; the view then pays through Alipay or WeChat with the answer, or goes
 * to the success page when the account balance paid it.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PaySuccessEntity;

public interface SureOrderContract {
    interface View extends BaseViewI<PaySuccessEntity> {
        void showPayResult(GoToPayEntity goToPayEntity);
    }

    interface Presenter {
        void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType);
    }
}
