/*
 * Contract of the coupon screen's claim flow (CouponActivity): the presenter lists the coupons the
 * user can still claim and claims one or all of them; the view shows them in TakeCouponDialog and
 * removes a claimed row (or closes the dialog after claiming all).
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CouponActivityEntity;

import java.util.List;

public interface CouponActivityContract {
    interface View extends BaseViewI<CouponActivityEntity> {
        void setCouponList(boolean result, String message, List<CouponActivityEntity.EntityBean> coupons);

        void onTakeCoupon(boolean result, String message, int position, boolean isAll);
    }

    interface Presenter {
        void getCouponList();

        void takeCoupon(String couponIds, int position, boolean isCheck);
    }
}
