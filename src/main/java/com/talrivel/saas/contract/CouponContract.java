/*
 * Contract of the coupon tab (CouponFragment): the presenter loads one page of the user's coupons
 * through the chosen type / discount order / status filter, and the goods one coupon applies to;
 * the view fills or extends its list and expands the coupon's row.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;

import java.util.List;

public interface CouponContract {
    interface View extends BaseViewI<CouponEntity> {
        void setCouponList(boolean result, String msg, List<CouponEntity.EntityBean.ListBean> listBeanList, boolean hasMore);

        void setCouponDetail(boolean result, String msg, List<CouponShopDataEntity.EntityBean> beanList, int pos);
    }

    interface Presenter {
        void getCouponList(String type, String sort, String status, int currentPage);

        void getCouponDetail(int couponId, int position);
    }
}
