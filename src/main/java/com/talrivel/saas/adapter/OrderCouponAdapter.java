/*
 * Coupons that can be used on an order (OrderCouponActivity): title, value (type 1 is a discount
 * "N折", others an amount), threshold and code; a tap hands the coupon back to the order.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SubmitOrderEntity;

import java.util.List;

public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(int layoutResId, List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        SubmitOrderEntity.EntityBean.CouponCodeListBean.CouponBean coupon = item.getCoupon();
        boolean discount = coupon.getType() == 1;
        helper.setText(R.id.item_coupon_title, coupon.getTitle())
                .setText(R.id.item_coupon_price, discount ? coupon.getLimitAtion() + "折" : "¥" + coupon.getLimitAtion())
                .setText(R.id.item_coupon_range, "消费满" + coupon.getMinAmount() + "元时可用")
                .setText(R.id.item_coupon_code, "券码：" + item.getCode());
    }
}
