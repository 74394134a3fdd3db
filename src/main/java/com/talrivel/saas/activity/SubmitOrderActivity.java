/*
 * Confirms an order before payment (every buy point: course, live and small-class details, past
 * papers, exams, membership). A new order comes with ORDER_TYPE_KEY (COURSE, EXAM or MEMBER) and
 * the goods id (COURSEID, EXAM_TRUE_ID or MEMBER_ID_KEY), which make shopData "id-KIND-1"; the
 * presenter prices it and lists the coupons and activities that fit it and the account balance.
 * The user may pick an activity (a list dialog) and a coupon (OrderCouponActivity), each priced
 * again by the server, and a pay method among those the school takes; pay now creates the order
 * and hands it to SureOrderActivity, or, when the order came to 0, to PaySuccessActivity. An
 * unpaid order from MyOrderListActivity or a paid question (its id under ORDER_NUM) is shown with
 * its goods and goes to SureOrderActivity with the newly chosen pay method; a question's QA_FROM
 * goes along. The recharge row opens RechargeActivity for the missing amount; the balance is read
 * again when a payment reports back (Message 1104).
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SubmitChildOrderAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.presenter.SubmitOrderPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View {
    /**
     * Request code for OrderCouponActivity; onActivityResult applies a result only when it carries
     * this code together with result code 702.
     */
    private static final int REQUEST_COUPON = 701;

    TextView commodityName;
    TextView commodityPrice;
    /**
     * commodityPrice1 shows the total discount; commodityPrice, commodityPrice2 and
     * commodityPrice3 all show a price, but only 2 and 3 are updated on re-pricing, so
     * commodityPrice keeps the undiscounted price.
     */
    TextView commodityPrice1;
    TextView commodityPrice2;
    TextView commodityPrice3;
    CheckBox payAlipayCkb;
    CheckBox payWechatCkb;
    CheckBox payAccountCkb;
    TextView payAccountBanlance;
    LinearLayout activitySubmitOrder;
    LinearLayout payAccountRechargeBtn;
    TextView hasCoupon;
    TextView tv2;
    TextView tv1;
    TextView memberPrice;
    View line;
    Toolbar orderToolbar;
    RelativeLayout payCouponBtn;
    TextView hasActivity;
    RelativeLayout payActivityBtn;
    RecyclerView againPayRecyclerView;
    RelativeLayout singleRl;
    TextView submitOrderTitle;
    TextView memberDiscount;
    TextView activityDiscount;
    TextView couponDiscount;
    LinearLayout payAlipayBtn;
    LinearLayout payWechatBtn;
    LinearLayout memberLayout;

    /**
     * Goods key sent to every pricing and order call: for a new order an id of 42 with kind k
     * gives "42-k-1", and for an order paid again it comes from the server.
     */
    private String shopData;
    /** Set for an unpaid order paid again: its number; the goods are then fixed. */
    private String orderNo;
    /**
     * These four values are only set for new orders and are passed through unchanged by
     * orderBundle to the next screen.
     */
    private String courseType;
    private String classId;
    private int courseNum;
    private int useNum;
    /**
     * The price payable now: it starts as the server's price and is replaced by the re-priced
     * total once an activity or coupon is accepted.
     */
    private double realPrice;
    /**
     * Balance from the last order read; it sets the recharge amount and goes to SureOrderActivity
     * as a string.
     */
    private double balance;
    /**
     * "0" is what the activity dialog sends when the user opts out, and it is also the starting
     * value.
     */
    private String activityId = "0";
    private String activityName;
    /**
     * Null means no coupon; the value goes as it is to pricing and to order creation.
     */
    private String couponCode;
    private String couponName;
    /** The activity / coupon being priced; kept only when the server accepts them. */
    private String pendingActivityId, pendingActivityName, pendingCouponCode, pendingCouponName;
    /**
     * Options offered by the server for a new order; when a list is null or empty, its picker only
     * shows a toast.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private List<SubmitOrderEntity.EntityBean.ActivityListBean> activityList;

    @Override
    public SubmitOrderPresenter getPresenter() {
        return new SubmitOrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.submit_order_content);
    }

    @Override
    protected void initView() {
        againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This class never makes the member row visible again.
        memberLayout.setVisibility(View.GONE);
        showDiscount(false);
        // Default pay method; showPayType moves the check to the first accepted type if this one
        // is not accepted.
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void initData() {
        // A missing extras bundle is treated as empty, so such a launch takes the new-order branch
        // with kind ORDER_COURSE and a null id.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String orderId = extras.getString(Constant.ORDER_NUM);
        // An order number means an existing order is paid; its goods come back through
        // showPayAgain.
        if (orderId != null) {
            submitOrderTitle.setText("订单支付");
            mPresenter.queryOrderData(orderId);
        } else {
            String kind = extras.getString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
            // The id is read as Object, so any stored type works; concatenation turns it into
            // text, and an absent key gives "null".
            Object id = Constant.ORDER_EXAM.equals(kind) ? extras.get(Constant.EXAM_TRUE_ID)
                    : Constant.ORDER_MEMBER.equals(kind) ? extras.get(Constant.MEMBER_ID_KEY) : extras.get(Constant.COURSEID);
            shopData = id + "-" + kind + "-1";
            courseType = extras.getString(Constant.COURSE_TYPE_KEY);
            classId = extras.getString(Constant.CLASS_ID_KEY);
            courseNum = extras.getInt(Constant.COURSE_NUM);
            useNum = extras.getInt(Constant.USE_NUM);
            submitOrderTitle.setText("确认订单");
            mPresenter.getOrderData(shopData);
        }
        // Runs for both branches; the accepted pay types decide which pay rows are shown.
        mPresenter.queryPayTypeList();
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        SubmitOrderEntity.EntityBean bean = entity.getEntity();
        singleRl.setVisibility(View.VISIBLE);
        againPayRecyclerView.setVisibility(View.GONE);
        commodityName.setText(bean.getShopName());
        couponCodeList = bean.getCouponCodeList();
        activityList = bean.getActivityList();
        // Counts the coupons, so three coupons show as "3张可用".
        hasCoupon.setText(couponCodeList == null || couponCodeList.isEmpty() ? "暂无可用优惠券" : couponCodeList.size() + "张可用");
        hasActivity.setText(activityList == null || activityList.isEmpty() ? "暂无活动" : "请选择活动");
        // Clears any accepted activity and coupon, so after a reload (for example from onPayBack)
        // the order is created without them unless they are picked again.
        activityId = "0";
        activityName = null;
        couponCode = null;
        couponName = null;
        showDiscount(false);
        showPrices(bean.getOrderPrice().getRealPrice(), bean.getBalancePrice());
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
        PayAgainEnity.EntityBean order = payAgainEnity.getEntity();
        // A non-null orderNo makes pay now go straight to SureOrderActivity and makes onPayBack
        // reload this order.
        orderNo = order.getOrderNo();
        shopData = order.getShopData();
        // Hides the single-goods row and both pickers, since an existing order's goods and
        // discounts are fixed.
        singleRl.setVisibility(View.GONE);
        payCouponBtn.setVisibility(View.GONE);
        payActivityBtn.setVisibility(View.GONE);
        againPayRecyclerView.setVisibility(View.VISIBLE);
        againPayRecyclerView.setAdapter(new SubmitChildOrderAdapter(R.layout.item_submit_child_order, order.getOrderDetailsList()));
        // The discount label appears only when the server reports a positive discount.
        showDiscount(order.getDiscountPrice() > 0);
        commodityPrice1.setText(String.valueOf(order.getDiscountPrice()));
        showPrices(order.getRealPrice(), order.getBalancePrice());
    }

    private void showPrices(double price, double accountBalance) {
        // Both values are kept for pay now, for the recharge amount and for the SureOrderActivity
        // bundle.
        realPrice = price;
        balance = accountBalance;
        commodityPrice.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
        // %s prints the double through its string form, so 12.5 shows as "12.5".
        payAccountBanlance.setText(String.format("账户余额：¥%s", accountBalance));
    }

    private void showDiscount(boolean discounted) {
        tv2.setVisibility(discounted ? View.VISIBLE : View.GONE);
        commodityPrice1.setVisibility(discounted ? View.VISIBLE : View.GONE);
        tv1.setText(discounted ? "已优惠: " : "无优惠");
        // The per-source discount texts are cleared on every call; only showRefreshPriceData fills
        // them.
        activityDiscount.setText("");
        couponDiscount.setText("");
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        RefreshPriceEntity.EntityBean price = refreshPriceEntity.getEntity();
        // Reached after a pricing reply, so the pending picks become the accepted ones here; until
        // then the previous activity and coupon stay in use.
        activityId = pendingActivityId;
        activityName = pendingActivityName;
        couponCode = pendingCouponCode;
        couponName = pendingCouponName;
        showDiscount(price.getSumDiscountPrice() > 0);
        commodityPrice1.setText(String.valueOf(price.getSumDiscountPrice()));
        // Shows "-¥5.0" for a discount of 5.0 and nothing for zero.
        activityDiscount.setText(price.getActivityDiscountPrice() > 0 ? "-¥" + price.getActivityDiscountPrice() : "");
        couponDiscount.setText(price.getCouponDiscountPrice() > 0 ? "-¥" + price.getCouponDiscountPrice() : "");
        // A null name means the user chose no activity.
        hasActivity.setText(activityName == null ? "不参加活动" : activityName);
        // The coupon label keeps its count text until a coupon is actually accepted.
        if (couponName != null) {
            hasCoupon.setText(couponName);
        }
        // From here on, pay now and the recharge row use the discounted total.
        realPrice = price.getSumRealPrice();
        commodityPrice2.setText(String.valueOf(realPrice));
        commodityPrice3.setText(String.valueOf(realPrice));
    }

    /** Prices the order with this activity and coupon; they are kept once the server accepts them. */
    private void reprice(String newActivityId, String newActivityName, String newCouponCode, String newCouponName) {
        pendingActivityId = newActivityId;
        pendingActivityName = newActivityName;
        pendingCouponCode = newCouponCode;
        pendingCouponName = newCouponName;
        // Both picks are sent every time, so changing one keeps the other: the activity dialog
        // passes the current coupon, and a coupon result passes the current activity.
        mPresenter.getCommodityPrice(shopData, newActivityId, newCouponCode);
    }

    @Override
    public void showPayType(QueryPayTypeEntity payTypeEntity) {
        List<String> types = payTypeEntity.getEntity();
        // Each pay row is shown only if the school's list contains its type constant.
        payAlipayBtn.setVisibility(types.contains(Constant.ALIPAY_TYPE) ? View.VISIBLE : View.GONE);
        payWechatBtn.setVisibility(types.contains(Constant.WEIXIN_TYPE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.pay_account_btn).setVisibility(types.contains(Constant.ACCOUNT_TYPE) ? View.VISIBLE : View.GONE);
        // If the checked method is not accepted, or none is checked, the first accepted type is
        // checked; an empty list leaves the boxes as they are.
        if (!types.isEmpty() && !types.contains(payType())) {
            checkPayType(types.get(0));
        }
    }

    private String payType() {
        // Boxes are read in the order WEIXIN_TYPE, ALIPAY_TYPE, ACCOUNT_TYPE; null means none is
        // checked, which pay now rejects.
        return payWechatCkb.isChecked() ? Constant.WEIXIN_TYPE : payAlipayCkb.isChecked() ? Constant.ALIPAY_TYPE
                : payAccountCkb.isChecked() ? Constant.ACCOUNT_TYPE : null;
    }

    private void checkPayType(String type) {
        // A known type leaves exactly one box checked; an unknown type clears all three.
        payAlipayCkb.setChecked(Constant.ALIPAY_TYPE.equals(type));
        payWechatCkb.setChecked(Constant.WEIXIN_TYPE.equals(type));
        payAccountCkb.setChecked(Constant.ACCOUNT_TYPE.equals(type));
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        String no = creatOrderEntity.getEntity().getOrderNo();
        if (creatOrderEntity.getEntity().getRealPrice() == 0) {
            // An order at price 0 is complete as soon as it is created; the success page labels it
            // with its nearest pay type, the account (nothing is taken from the balance).
            Bundle bundle = orderBundle(no, Constant.ACCOUNT_TYPE);
            startActivity(PaySuccessActivity.class, bundle);
        } else {
            // Passes the server's price for the created order rather than the local realPrice.
            toSureOrder(no, creatOrderEntity.getEntity().getRealPrice());
        }
        // This screen closes either way, so going back from the next screen skips it.
        finish();
    }

    private Bundle orderBundle(String no, String payType) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, no);
        bundle.putString(Constant.PAY_TYPE, payType);
        // Orders from this screen are always labelled ORDER_COMMON_TYPE, whatever kind they were
        // created with.
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        // The question flag is copied from this screen's own intent and is false when absent.
        bundle.putBoolean("QA_FROM", getIntent().getBooleanExtra("QA_FROM", false));
        return bundle;
    }

    private void toSureOrder(String no, double price) {
        Bundle bundle = orderBundle(no, payType());
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, price);
        // The balance travels as a string, so 30.0 becomes "30.0".
        bundle.putString(Constant.ACCOUNT_BANLANCE, String.valueOf(balance));
        startActivity(SureOrderActivity.class, bundle);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_alipay_btn:
                checkPayType(Constant.ALIPAY_TYPE);
                break;
            case R.id.pay_wechat_btn:
                checkPayType(Constant.WEIXIN_TYPE);
                break;
            case R.id.pay_account_btn:
                checkPayType(Constant.ACCOUNT_TYPE);
                break;
            case R.id.pay_account_recharge_btn:
                Bundle recharge = new Bundle();
                // Top-up amount: the shortfall when the balance is too small, otherwise the full
                // price; a price of 100 with a balance of 30 gives 70, and with a balance of 150
                // gives 100.
                recharge.putDouble(Constant.RECHARGE_PRICE, realPrice > balance ? realPrice - balance : realPrice);
                startActivity(RechargeActivity.class, recharge);
                break;
            case R.id.pay_coupon_btn:
                if (couponCodeList == null || couponCodeList.isEmpty()) {
                    showShortToast("暂无可用优惠券");
                } else {
                    Bundle bundle = new Bundle();
                    // Hands the server's coupon list to the picker.
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUEST_COUPON);
                }
                break;
            case R.id.pay_activity_btn:
                if (activityList == null || activityList.isEmpty()) {
                    showShortToast("暂无活动");
                    break;
                }
                // One extra slot at the end holds the opt-out entry, so with 2 activities the
                // dialog lists 3 items and index 2 means none.
                String[] names = new String[activityList.size() + 1];
                for (int i = 0; i < activityList.size(); i++) {
                    names[i] = activityList.get(i).getName();
                }
                names[activityList.size()] = "不参加活动";
                new AlertDialog.Builder(this).setTitle("选择活动").setItems(names, (dialog, which) -> {
                    boolean none = which == activityList.size();
                    // Opting out sends "0" and a null name; otherwise the activity's id and its
                    // shown name are sent. The current coupon is kept.
                    reprice(none ? "0" : String.valueOf(activityList.get(which).getId()), none ? null : names[which], couponCode, couponName);
                }).show();
                break;
            case R.id.pay_now_btn:
                // Checked first, so a new order is only created once a pay method is chosen.
                if (payType() == null) {
                    showShortToast("请选择支付方式");
                } else if (orderNo != null) {
                    // An existing order is not created again; it goes on with the pay method
                    // chosen now and the current price.
                    toSureOrder(orderNo, realPrice);
                    finish();
                } else {
                    // The reply arrives in showCreatOrderData, which closes this screen.
                    mPresenter.createAppOrder(payType(), shopData, activityId, couponCode);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a coupon-picker result with code 702 and data counts; a cancel leaves the coupon
        // unchanged.
        if (requestCode == REQUEST_COUPON && resultCode == 702 && data != null) {
            // Keeps the accepted activity and prices the order with the picked coupon.
            reprice(activityId, activityName, data.getStringExtra(Constant.COUPON_CODE), data.getStringExtra(Constant.COUPON_NAME));
        }
    }

    /** A payment (such as a top-up) reported back: the balance and prices are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayBack(Message message) {
        // Other message codes are ignored. An order paid again is re-read by the number in the
        // intent; a new order's goods key is priced afresh, which also clears any accepted
        // activity and coupon in showDataSuccess.
        if (message.what == 1104 && orderNo != null) {
            mPresenter.queryOrderData(getIntent().getStringExtra(Constant.ORDER_NUM));
        } else if (message.what == 1104 && shopData != null) {
            mPresenter.getOrderData(shopData);
        }
    }
}
