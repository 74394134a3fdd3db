/*
 * Presenter of the coupon tab (CouponFragment). The server pages the user's coupons; the chosen
 * filter is applied to each page here: type "1" discount / "2" cash ("0" all), status "1" unused /
 * "5" used / "7" expired ("0" all), and sort "1" largest discount first / "2" smallest first, a
 * coupon's discount being what it takes off at its threshold. Also fetches the goods a coupon
 * applies to for the row at pos.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CouponContract;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.model.CouponModel;
import com.talrivel.saas.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    private final CouponModel mModel = new CouponModel();

    @Override
    public void getCouponList(String type, String sort, String status, int currentPage) {
        addSubscription(mModel.getCouponList(currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                List<CouponEntity.EntityBean.ListBean> list = new ArrayList<>();
                for (CouponEntity.EntityBean.ListBean bean : entity.getEntity().getList()) {
                    if (("0".equals(type) || type.equals(String.valueOf(bean.getType())))
                            && ("0".equals(status) || status.equals(String.valueOf(bean.getStatus())))) {
                        list.add(bean);
                    }
                }
                Comparator<CouponEntity.EntityBean.ListBean> byOff = (a, b) -> Double.compare(off(a), off(b));
                Collections.sort(list, "2".equals(sort) ? byOff : Collections.reverseOrder(byOff));
                mView.setCouponList(true, entity.getMessage(), list, entity.getEntity().isHasNextPage());
            } else {
                mView.setCouponList(false, entity.getMessage(), null, false);
            }
        }, e -> {
            mView.setCouponList(false, "网络连接异常", null, false);
            LogUtils.e("获取优惠券列表异常:" + e.getMessage());
        }));
    }

    /** Cash coupons take off their amount; a discount of 8.5 (折) takes off 15% of the threshold. */
    private static double off(CouponEntity.EntityBean.ListBean bean) {
        double value = parse(bean.getLimitAtion());
        return bean.getType() == 1 ? (10 - value) / 10 * parse(bean.getMinAmount()) : value;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void getCouponDetail(int couponId, int position) {
        addSubscription(mModel.getCouponDetail(couponId).subscribe(
                entity -> mView.setCouponDetail(entity.isSuccess() && entity.getEntity() != null, entity.getMessage(), entity.getEntity(), position),
                e -> mView.setCouponDetail(false, "网络连接异常", null, position)));
    }
}
