/*
 * Shows a top-up order for an account balance, lets the user change the amount, pick a coupon and
 * a pay method, then creates the order and hands off to SureOrderActivity. The amount lives in
 * shopData, a string passed to SubmitOrderPresenter. The presenter answers through the
 * SubmitOrderContract.View callbacks: showDataSuccess fills in the base price,
 * showRefreshPriceData shows the coupon discount, and showCreatOrderData opens the confirm screen.
 * The two pay checkboxes are shared state. Both the pay button and the order callback read them in
 * the same order.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.presenter.SubmitOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.RechargeDialog;

import java.io.Serializable;
import java.util.List;

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View {


    @Override
    public SubmitOrderPresenter getPresenter() {
        // Stores the new presenter in submitOrderPresenter, because every other method here calls
        // the presenter through that field rather than through the base class.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    private SubmitOrderPresenter submitOrderPresenter = null;

    TextView commodityName;
    TextView commodityPrice;
    TextView commodityPrice1;
    TextView commodityPrice2;
    CheckBox payAlipayCkb;
    CheckBox payWechatCkb;
    TextView commodityPrice3;
    TextView hasCoupon;
    TextView tv2;
    TextView tv1;
    View line;
    RelativeLayout payCouponBtn;
    /**
     * Request code for the coupon picker. onActivityResult acts only when this code comes back
     * with result code 702.
     */
    private int REQUESTCODE = 701;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    protected void initView() {

        // Registers this activity with the presenter so its replies reach the show… callbacks
        // below.
        submitOrderPresenter.attachView(this, this);
        // The discount row starts hidden with the no-discount label. showRefreshPriceData reveals
        // it once a coupon has been priced.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        // Starts with one method checked, so pay_now_btn always finds a checked box.
        payAlipayCkb.setChecked(true);
    }

    /**
     * Order descriptor sent for pricing and order creation, always of the form "0-ACCOUNT-" plus
     * the amount.
     */
    private String shopData;
    private String couponCode;
    private String couponName;


    private double price;

    @Override
    protected void initData() {
        // The amount is a double, so an extra of 100 gives "0-ACCOUNT-100.0", and a missing extra
        // gives "0-ACCOUNT-0.0".
        shopData = "0-ACCOUNT-" + getIntent().getExtras().getDouble(Constant.RECHARGE_PRICE, 0);
        submitOrderPresenter.getOrderData(shopData);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.recharge_change_price:
                RechargeDialog rechargeDialog = new RechargeDialog();

                // A confirmed new amount rebuilds shopData and asks again for the base price.
                // couponCode and couponName are left as they were.
                rechargeDialog.setOnConfirmListener(price -> {
                    shopData = "0-ACCOUNT-" + price;
                    submitOrderPresenter.getOrderData(shopData);
                });
                rechargeDialog.show(getSupportFragmentManager(), "RechargeDialog");
                break;
            case R.id.pay_alipay_btn:
                // The two pay buttons each check their own box and clear the other, so at most one
                // method is selected.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_coupon_btn:
                // Opens the coupon picker only when there is a non-empty coupon list to hand it.
                // Otherwise the tap does nothing.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_now_btn:
                // The WeChat box is tested first. showCreatOrderData uses the same order, so the
                // pay type sent here matches the one passed on.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", couponCode);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", couponCode);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 702) {
            if (requestCode == REQUESTCODE) {
                couponCode = data.getStringExtra(Constant.COUPON_CODE);
                couponName = data.getStringExtra(Constant.COUPON_NAME);
                // Asks for the price again with the chosen coupon. The answer comes back in
                // showRefreshPriceData, which also shows couponName.
                submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);

            }
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);

    }

    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        // realPrice is a double shown as-is, so 50 appears as "50.0" in all four price views.
        price = submitOrderEntity.getEntity().getOrderPrice().getRealPrice();
        couponCodeList = submitOrderEntity.getEntity().getCouponCodeList();
        commodityPrice.setText(price + "");

        commodityPrice1.setText(price + "");
        commodityPrice2.setText(price + "");
        commodityPrice3.setText(price + "");

    }

    @Override
    protected void reloadActivity() {

    }


    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        // Shows the discount row and overwrites the totals with the coupon-adjusted sums.
        // commodityPrice keeps the base price.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(refreshPriceEntity.getEntity().getSumDiscountPrice() + "");
        commodityPrice2.setText(refreshPriceEntity.getEntity().getSumRealPrice() + "");
        commodityPrice3.setText(refreshPriceEntity.getEntity().getSumRealPrice() + "");
        hasCoupon.setText(couponName);
    }

    @Override
    public void showPayType(QueryPayTypeEntity payTypeEntity) {

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        // Passes the new order number, pay type, shopData, real price and account order type on to
        // SureOrderActivity.
        Bundle data = new Bundle();
        data.putString(Constant.ORDER_NUM_KEY, creatOrderEntity.getEntity().getOrderNo());

        String payType = "";

        if (payWechatCkb.isChecked()) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payType = Constant.ALIPAY_TYPE;
        }


        data.putString(Constant.PAY_TYPE, payType);
        data.putString(Constant.SHOP_DATA, shopData);

        data.putDouble(Constant.ORDER_PRICE_KEY, creatOrderEntity.getEntity().getRealPrice());
        data.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        startActivity(SureOrderActivity.class, data);
        // Closes this screen so Back from the confirm screen does not return here.
        finish();

    }
    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity payResult) {

    }

    @Override
    public void showPayResult(GoToPayEntity payResult) {

    }
}
