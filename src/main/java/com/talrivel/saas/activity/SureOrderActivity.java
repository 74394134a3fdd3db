/*
 * Shows the order number, price and chosen payment method for an order passed in by intent extras,
 * then pays for it through the presenter and the matching payment channel. initData reads the
 * extras and fills the views, which SureOrderActivity_ViewBinding must already have bound.
 * orderType picks between the goods-order path and the recharge path, and payType picks the
 * channel once gotoPay's answer reaches showPayResult. Every success route ends in
 * ToPaySuccessActivity, while the back key and the back view open an exit popup whose callbacks
 * either finish or retry payment.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.alipay.tools.AliPayTools;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SureOrderContract;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.presenter.SureOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExitOrderPop;
import com.talrivel.saas.widget.ExitRechargePop;
import com.talrivel.saas.wxapi.WechatPay;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单的activity充值
 */
public class SureOrderActivity extends BaseActivity<SureOrderPresenter, PaySuccessEntity> implements
        SureOrderContract.View,
        ExitOrderPop.OnOrderExitClickListener,
        AliPayTools.OnRequestListener,
        WechatPay.WXPayResultCallBack,
        ExitRechargePop.OnRechargeExitClickListener {

    /**
     * realPrice is -1 when the price extra is absent, which String.valueOf shows as "-1.0".
     */
    private double realPrice;
    /**
     * Only commonOrderEvent reads these, so they stay 0 on the recharge path, and -1 if their
     * extras are missing; either way they are forwarded to PaySuccessActivity.
     */
    private int courseNum, useNum;
    private String courseType,orderNo,orderType, payType, shopData, classId;
    private boolean isQaFrom;
    private String orderInfo;
    /**
     * Set only in getPresenter; initData and every gotoPay call use it directly, so they rely on
     * getPresenter having run first.
     */
    private SureOrderPresenter sureOrderPresenter;
    private ExitOrderPop exitOrderPop;
    private ExitRechargePop exitRechargePop;
    private String wechatInfo;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_pay_now);
    }

    @Override
    public SureOrderPresenter getPresenter() {
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initData() {
        sureOrderPresenter.attachView(this, this);
        // Both popups are created with this activity as their listener, so the back-key and
        // back-view handlers can show them; onDestroy dismisses whichever exists.
        exitOrderPop = new ExitOrderPop(this);
        exitOrderPop.setOnExamExitClickListener(this);//监听退出弹窗中的点击事件
        exitRechargePop = new ExitRechargePop(this);
        exitRechargePop.setOnExamExitClickListener(this);//监听充值退出弹窗中的点击事件
        // classId and isQaFrom are not used on this screen; they are only carried into
        // PaySuccessActivity's bundle.
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        isQaFrom = getIntent().getBooleanExtra("QA_FROM", false);
        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        // equals is called on the extra itself, so the PAY_TYPE extra must be present; a value
        // matching none of the three constants leaves payTypeTv's text unchanged.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_account_way));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_alipay));
        }
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // An order type matching neither constant fills no views and leaves orderNo and shopData
        // null for later gotoPay calls.
        if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {//普通商品的订单
            commonOrderEvent();
        } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {//生成的充值订单
            accountOrderEvent();
        }
    }

    private void accountOrderEvent() {
        // Recharge orders hide the balance row, and sureAccountPrice is never set on this path.
        sureAccountLayout.setVisibility(View.GONE);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        sureOrderNum.setText(orderNo);
        // The order price and the still-to-pay price show the same value; for example, a price
        // extra of 99.5 shows "99.5" in both.
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
    }

    private void commonOrderEvent() {
        // The balance arrives as a string and is shown unformatted.
        String accountBanlance = getIntent().getStringExtra(Constant.ACCOUNT_BANLANCE);
        sureAccountPrice.setText(accountBanlance);//账户余额
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
        useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
    }

    @Override
    public void showDataSuccess(PaySuccessEntity paySuccessEntity) {
        ToPaySuccessActivity();
    }

    /**
     * Packs every order field, whether set or not, into the bundle, then finishes this screen so
     * going back from the success page doesn't return here. It is reached from the presenter's
     * success callback, account payment, Alipay success and both WeChat success routes.
     */
    private void ToPaySuccessActivity() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        bundle.putBoolean("QA_FROM", isQaFrom);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }


    @Override
    public void showDataError(String data) {
        showShortToast(data);
    }

    /**
     * Called through SureOrderActivity_ViewBinding for the back view and the pay-now view. Back
     * only shows the popup for the current order type, and pay-now calls gotoPay with an empty
     * second argument and the constant matching orderType.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_back:
                //返回按钮提示是否支付
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {//普通商品的订单
                    exitOrderPop.showPopupWindow();
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {//生成的充值订单
                    exitRechargePop.showPopupWindow();
                }
                break;
            case R.id.order_pay_now:
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {//普通商品的订单
                    sureOrderPresenter.gotoPay(shopData, "",orderNo, Constant.ORDER_COMMON_TYPE, payType);
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {//生成的充值订单
                    sureOrderPresenter.gotoPay(shopData, "",orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                }
                break;
        }
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        // The channel is chosen by payType from the intent, not by anything in the response.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            LinkedHashMap<String, String> weixinInfo = goToPayEntity.getWeixinInfo();
            // The app id is read from the response's WeChat map and stored in the shared
            // Constant.WECHAT_PAY_APPID before init, so WechatPay starts with the id for this
            // order.
            Constant.WECHAT_PAY_APPID = weixinInfo.get("appid");
            WechatPay.init(this, Constant.WECHAT_PAY_APPID);
            WechatPay.getInstance().doPay(weixinInfo, this);
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            // Account balance needs no third-party step, so the success screen follows at once.
            ToPaySuccessActivity();
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            orderInfo = goToPayEntity.getOrderInfo();
            Log.i("alipay", "点击支付!");
            // The result comes back through onAlipaySuccess or onAlipayError on this activity.
            AliPayTools.aliPay(this, orderInfo, this);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    //点击返回按钮监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, shows the exit popup matching orderType instead of leaving; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {//普通商品的订单
                exitOrderPop.showPopupWindow();
            } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {//生成的充值订单
                exitRechargePop.showPopupWindow();
            }
        }
        return false;
    }

    //退出弹窗中的点击事件
    @Override
    public void onOrderExitClick(int viewId) {
        // A viewId of 1 closes the screen, 2 retries gotoPay with the common-order type, and any
        // other value does nothing.
        switch (viewId) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, "",orderNo, Constant.ORDER_COMMON_TYPE, payType);//继续支付
                break;
        }
    }

    //退出弹窗中的点击事件
    @Override
    public void onRechargeExitClick(int viewId) {
        // Handled like onOrderExitClick: 1 finishes, and 2 retries gotoPay with ORDER_ACCOUNT_TYPE
        // passed as the order type.
        switch (viewId) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, "",orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);//继续支付
                break;
        }
    }

    //支付宝支付成功
    @Override
    public void onAlipaySuccess(String data) {
        Log.i("alipay", "支付成功!---" + data);
        ToPaySuccessActivity();
    }

    //支付宝支付失败
    @Override
    public void onAlipayError(String data) {
        // A failure is only logged; the user stays on this screen and can press pay again.
        Log.i("alipay", "支付失败!---" + data);
    }

    /**
     * 微信 支付成功或者失败的回调
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message message) {
        // Only a what of 121 leads to the success screen; other messages are ignored. Because the
        // subscription is sticky, a matching message posted before this activity registered is
        // still delivered.
        switch (message.what) {
            case 121:
                ToPaySuccessActivity();
                break;
            default:
                break;
        }
    }

    //微信支付成功
    @Override
    public void onWechatPaySuccess() {
        ToPaySuccessActivity();
        Log.i("wechat", "支付成功!---");
    }

    //微信支付失败
    @Override
    public void onWechatPayError(int data) {
        // Failure and cancel only toast and log, leaving the order open for another attempt.
        showShortToast("支付失败");
        Log.i("wechat", "支付失败!---" + data);
    }

    //用户取消支付
    @Override
    public void onWechatPayCancel() {
        showShortToast("取消支付");
        Log.i("wechat", "支付取消!---");
    }

    /**
     * Assigned in SureOrderActivity_ViewBinding's constructor and set to null by its unbind(), so
     * they hold views only between the two.
     */
    TextView sureOrderNum;
    TextView sureOrderPrice;
    TextView sureAccountPrice;
    TextView sureStillPrice;
    LinearLayout sureAccountLayout;
    TextView payTypeTv;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where initData never ran and the popups were never
        // created.
        if (exitOrderPop != null) {
            exitOrderPop.dismiss();
        }
        if (exitRechargePop != null) {
            exitRechargePop.dismiss();
        }
    }
}
