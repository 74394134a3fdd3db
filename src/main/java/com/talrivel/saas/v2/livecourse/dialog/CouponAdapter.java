/*
 * Renders each coupon row with its spending threshold, its expiry, the coupon kind and value, and
 * a take button whose look shows whether the coupon was already received. Taps on that button are
 * reported through the adapter's child-click mechanism, which CourseCouponDialog listens to.
 */
package com.talrivel.saas.v2.livecourse.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseQuickAdapter<CourseCouponEntity.EntityBean, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_course_coupon_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseCouponEntity.EntityBean item) {
        // With a minAmount of 100 the row reads 消费满100元时可用.
        baseViewHolder.setText(R.id.item_course_coupon_range, "消费满" + item.getMinAmount() + "元时可用");
        // Only timeType 1 shows the end time; every other value, 0 included, is shown as never
        // expiring.
        if (item.getTimeType() == 1) {//有限期
            baseViewHolder.setText(R.id.item_course_coupon_time, "有效期：" + item.getEndTime());
        } else {//无限期
            baseViewHolder.setText(R.id.item_course_coupon_time, "有效期：永久");
        }
        // Type 1 is a discount: the currency symbol view is hidden and a limitAtion of 8 becomes
        // "8折". Any other type is a voucher that shows the raw amount next to the visible symbol.
        if (item.getType() == 1) {//折扣券
            baseViewHolder.setVisible(R.id.item_course_coupon_rmb, false);
            baseViewHolder.setText(R.id.item_course_coupon_type, "折扣券");
            baseViewHolder.setText(R.id.item_course_coupon_price, item.getLimitAtion() + "折");
        } else {
            baseViewHolder.setVisible(R.id.item_course_coupon_rmb, true);
            baseViewHolder.setText(R.id.item_course_coupon_type, "代金券");
            baseViewHolder.setText(R.id.item_course_coupon_price, item.getLimitAtion());
        }
        // Both branches set the text, the colour and the background because rows are recycled;
        // leaving one out would keep a previous coupon's state on the reused view.
        if (item.isReceive()) {// 是否领取过
            baseViewHolder.setText(R.id.item_course_coupon_take, "领取成功");
            baseViewHolder.setTextColor(R.id.item_course_coupon_take, mContext.getResources().getColor(R.color.col_999999));
            baseViewHolder.setBackgroundRes(R.id.item_course_coupon_take, R.drawable.solid_round_f0f0f0);
        } else {
            baseViewHolder.setText(R.id.item_course_coupon_take, "立即领取");
            baseViewHolder.setTextColor(R.id.item_course_coupon_take, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundRes(R.id.item_course_coupon_take, R.drawable.solid_round_f55a5a);
        }
        // Registering the take button lets the dialog's item-child click listener receive taps on
        // it, together with the row position.
        baseViewHolder.addOnClickListener(R.id.item_course_coupon_take);
    }
}
