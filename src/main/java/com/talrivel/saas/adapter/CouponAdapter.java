/*
 * The user's coupons (CouponFragment). Each row shows the value (type 1 is a discount "N折", other
 * types an amount), the kind, the threshold, the expiry and the state (1 未使用, 5 已使用, 7 已过期).
 * The "适用范围" toggle is a child view: CouponFragment loads the goods the coupon applies to and
 * sets show, and an expanded row then shows that text.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CouponEntity;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.EntityBean.ListBean item) {
        boolean discount = item.getType() == 1;
        String state;
        switch (item.getStatus()) {
            case 5:
                state = "已使用";
                break;
            case 7:
                state = "已过期";
                break;
            default:
                state = "未使用";
                break;
        }
        helper.setText(R.id.item_my_coupon_price, discount ? item.getLimitAtion() + "折" : "¥" + item.getLimitAtion())
                .setText(R.id.item_my_coupon_type, discount ? "折扣券" : "代金券")
                .setText(R.id.item_my_coupon_range, "消费满" + item.getMinAmount() + "元时可用")
                .setText(R.id.item_my_coupon_time, "有效期至：" + (item.getTimeType() == 1 ? item.getEndTime() : "永久"))
                .setText(R.id.item_my_coupon_status, state)
                .setText(R.id.item_my_coupon_detail, item.isShow() ? "适用范围 ▲" : "适用范围 ▼")
                .setText(R.id.item_my_coupon_shop_info, item.getShopInfo())
                .setGone(R.id.item_my_coupon_shop_info, item.isShow());
        helper.addOnClickListener(R.id.item_my_coupon_detail);
    }
}
