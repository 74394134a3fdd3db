/*
 * Full-screen dialog that lists coupons through a CouponAdapter. A tap on a row's take button
 * becomes a toast when the coupon was already received; otherwise it becomes a callback to the
 * registered OnTakeCouponListener with the coupon id and the row position. The adapter must be
 * supplied through setCouponAdapter or setCouponData before the view is built, because
 * initComponent uses it directly.
 */
package com.talrivel.saas.v2.livecourse.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;

import java.util.List;

/**
 * 课程优惠券弹窗
 */
public class CourseCouponDialog extends BaseDialogFragment {

    /**
     * Supplied from outside, so the caller and the dialog work on one shared instance.
     */
    private CouponAdapter dataAdapter;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.course_coupon_listview);
        ImageView imageView = view.findViewById(R.id.course_coupon_close);
        recyclerView.setHasFixedSize(true);
        //适配器
        recyclerView.setAdapter(dataAdapter);
        // A null adapter throws here, which is why it has to be set before initComponent runs.
        dataAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CourseCouponEntity.EntityBean item = dataAdapter.getItem(position);
            // Guards against a missing item at the clicked position.
            if (item == null) return;
            if (item.isReceive()) {
                ToastUtil.showShort("您已经领取过了");
            } else {
                // Without a listener, a tap on a coupon not yet taken does nothing.
                if (onTakeCouponListener != null)
                    onTakeCouponListener.onTakeCoupon(item.getId(), position);
            }
        });
        imageView.setOnClickListener(v -> cancel());
    }

    /**
     * Creates an adapter only when none is held; otherwise it replaces the rows of the existing
     * one.
     */
    @Deprecated
    public void setCouponData(List<CourseCouponEntity.EntityBean> dataList) {
        if (dataAdapter == null) dataAdapter = new CouponAdapter();
        dataAdapter.setNewData(dataList);
    }

    /**
     * Replaces any adapter already held; it must be called before the view is created so that
     * initComponent wires it up.
     */
    public void setCouponAdapter(CouponAdapter adapter) {
        this.dataAdapter = adapter;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_coupon_layout;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    private OnTakeCouponListener onTakeCouponListener;

    public void setOnTakeCouponListener(OnTakeCouponListener listener) {
        this.onTakeCouponListener = listener;
    }

    /**
     * couponId is the clicked item's id and position is its index in the adapter.
     */
    public interface OnTakeCouponListener {
        void onTakeCoupon(String couponId, int position);
    }
}
