/*
 * Shows the coupons the caller passed in and returns the tapped coupon's code and title as the
 * activity result. initView reads the list from the ORDER_TO_COUPON_DATA extra, and initData hands
 * that same list to the adapter. A tap sets the result with RESULTCODE and finishes. The back
 * button finishes without setting a result.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.OrderCouponAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.Constant;

import java.util.List;

/**
 * Description: 优惠列表
 */

public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;
    private OrderCouponAdapter couponAdapter;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;//优惠券
    /**
     * This is the result code sent back together with the chosen coupon.
     */
    private int RESULTCODE = 702;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // This is an unchecked cast: the caller must put a Serializable list of CouponCodeListBean
        // under this key.
        couponCodeList = (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);


        mycouponRecycler.setHasFixedSize(true);
        mycouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, couponCodeList);
        couponAdapter.setOnItemClickListener(this);
        couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly(false), rows animate every time they appear, and
        // setNotDoAnimationCount(3) skips the animation for the first three rows.
        couponAdapter.isFirstOnly(false);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);
    }

    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The data is the list passed in through the Intent. Each tapped item must have a coupon
        // object for getTitle to work.
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data = adapter.getData();
        String code = data.get(position).getCode();
        String title = data.get(position).getCoupon().getTitle();

        //将优惠券信息传回上一个页面
        Intent intent = new Intent();
        intent.putExtra(Constant.COUPON_CODE, code);
        intent.putExtra(Constant.COUPON_NAME, title);
        setResult(RESULTCODE, intent);
        finish();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String result) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }
}
