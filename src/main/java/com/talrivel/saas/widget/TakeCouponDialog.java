/*
 * Offers the coupons the user can take: a tap on a coupon takes that one
 * (OnTakeCouponListener.onTakeCoupon with its id and row), the bottom button takes all of them
 * (onTakeAllCoupon with the ids joined by commas). The host removes taken rows (removeCoupon) and
 * closes the dialog once none are left (getCouponSize).
 */
package com.talrivel.saas.widget;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.CouponActivityEntity;

import java.util.ArrayList;
import java.util.List;

public class TakeCouponDialog extends ListDialog {

    private final List<CouponActivityEntity.EntityBean> coupons = new ArrayList<>();
    private final RowAdapter<CouponActivityEntity.EntityBean> adapter = new RowAdapter<CouponActivityEntity.EntityBean>() {
        @Override
        CharSequence text(CouponActivityEntity.EntityBean item) {
            String value = item.getType() == 1 ? item.getLimitAtion() + "折 折扣券" : "¥" + item.getLimitAtion() + " 代金券";
            return value + "  消费满" + item.getMinAmount() + "元可用  点击领取";
        }
    };
    private OnTakeCouponListener listener;

    @Override
    String initBox(View view) {
        listView.setAdapter(adapter);
        adapter.setNewData(coupons);
        adapter.setOnItemClickListener((a, v, position) -> {
            if (listener != null) {
                listener.onTakeCoupon(String.valueOf(coupons.get(position).getId()), position);
            }
        });
        setButton(view, R.id.list_box_positive, "一键领取", () -> {
            StringBuilder ids = new StringBuilder();
            for (CouponActivityEntity.EntityBean coupon : coupons) {
                ids.append(ids.length() == 0 ? "" : ",").append(coupon.getId());
            }
            if (listener != null) {
                listener.onTakeAllCoupon(ids.toString());
            }
        });
        return "领取优惠券";
    }

    public void setCouponData(List<CouponActivityEntity.EntityBean> data) {
        coupons.clear();
        if (data != null) {
            coupons.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void removeCoupon(int position) {
        if (position >= 0 && position < coupons.size()) {
            coupons.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    public int getCouponSize() {
        return coupons.size();
    }

    public void setOnTakeCouponListener(OnTakeCouponListener listener) {
        this.listener = listener;
    }

    public interface OnTakeCouponListener {
        void onTakeCoupon(String couponId, int position);

        void onTakeAllCoupon(String couponIds);
    }
}
