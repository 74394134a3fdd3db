/*
 * Requests of the order screens: pricing and creating an order (SubmitOrderActivity,
 * RechargeActivity), the pay types on offer, an unpaid order to pay again, paying an order
 * (SureOrderActivity), and the user's order list, cancel and detail (MyOrderListActivity,
 * OrderDetailActivity). Each is signed with the stored user id where the server needs it.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Builds the signed, scheduled requests of ordering and paying. Each method signs the fields it
 * sends and passes them to DemoApi in that order. The user id comes from Params.userId, as text
 * where the call takes strings and as a long elsewhere. Pricing, creating and paying pass
 * shopData, activityId and couponCode through as opaque strings, so their meaning is the server's.
 */
public class OrderModel {
    /** 初始化订单：价格、可用优惠券与活动、账户余额 */
    public Observable<SubmitOrderEntity> getOrderData(String orderType, String shopData, String type) {
        // The long id becomes text, e.g. 1024 gives "1024", so it is signed and sent like the
        // other string fields.
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("userId", userId, "orderType", orderType, "shopData", shopData, "type", type);
        return Params.io(RetrofitUtil.getDemoApi().getOrderData(Params.KEY, Params.sign(map), Params.time(map), userId, orderType, shopData, type));
    }

    /** 按活动与优惠券重新计价 */
    public Observable<RefreshPriceEntity> getCommodityPrice(String orderType, String shopData, String activityId, String couponCode) {
        String userId = String.valueOf(Params.userId());
        // The same fields as getOrderData without type, plus activityId and couponCode, so the
        // repricing is done by the server, not here.
        TreeMap<String, String> map = Params.sign("userId", userId, "orderType", orderType, "shopData", shopData, "activityId", activityId, "couponCode", couponCode);
        return Params.io(RetrofitUtil.getDemoApi().getCommodityPrice(Params.KEY, Params.sign(map), Params.time(map), userId, orderType, shopData, activityId, couponCode));
    }

    /** 生成订单 */
    public Observable<CreatOrderEntity> createAppOrder(String payType, String orderType, String shopData, String activityId, String couponCode) {
        String userId = String.valueOf(Params.userId());
        // The fields of getCommodityPrice plus payType; to create the order that was priced, pass
        // the same shopData, activityId and couponCode.
        TreeMap<String, String> map = Params.sign("userId", userId, "payType", payType, "orderType", orderType, "shopData", shopData, "activityId", activityId, "couponCode", couponCode);
        return Params.io(RetrofitUtil.getDemoApi().createAppOrder(Params.KEY, Params.sign(map), Params.time(map), userId, payType, orderType, shopData, activityId, couponCode));
    }

    /** 可用的支付方式 */
    public Observable<QueryPayTypeEntity> queryPayTypeList() {
        // No fields, so only ParameterUtils' own entries such as the timestamp are signed.
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().queryPayTypeList(Params.KEY, Params.sign(map), Params.time(map)));
    }

    /** 待支付订单的数据（再次支付） */
    public Observable<PayAgainEnity> queryOrderData(String orderId) {
        TreeMap<String, String> map = Params.sign("orderId", orderId);
        // Only the order id goes out; no user id is signed in this request.
        return Params.io(RetrofitUtil.getDemoApi().queryOrderData(Params.KEY, Params.sign(map), Params.time(map), orderId));
    }

    /** 去支付 */
    public Observable<GoToPayEntity> gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        String userId = String.valueOf(Params.userId());
        // payFormClient is fixed to APP, signed here and passed as the last argument below.
        TreeMap<String, String> map = Params.sign("userId", userId, "shopData", shopData, "shareKey", shareKey, "orderNo", orderNo,
                "orderType", orderType, "payType", payType, "payFormClient", "APP");
        return Params.io(RetrofitUtil.getDemoApi().gotoPay(Params.KEY, Params.sign(map), Params.time(map), userId, shopData, shareKey, orderNo, orderType, payType, "APP"));
    }

    /** 我的订单（price / date 为排序方式，0 为默认） */
    public Observable<MyOrderListEntity> getOrderList(int price, int date, int currentPage) {
        long userId = Params.userId();
        // price, date, userId and currentPage are signed as boxed numbers and sent as primitives
        // in the same order.
        TreeMap<String, String> map = Params.sign("price", price, "date", date, "userId", userId, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getOrderList(Params.KEY, Params.sign(map), Params.time(map), price, date, userId, currentPage));
    }

    /** 取消订单 */
    public Observable<PublicEntity> cancelOrder(int orderId) {
        TreeMap<String, String> map = Params.sign("orderId", orderId);
        // Cancelling signs and sends only the order id, with no user id.
        return Params.io(RetrofitUtil.getDemoApi().cancelOrder(Params.KEY, Params.sign(map), Params.time(map), orderId));
    }

    /** 订单详情：课程与优惠券名称 */
    public Observable<OrderDetailEntity> getOrderInfo(int orderId) {
        long userId = Params.userId();
        // Unlike cancelOrder, the detail request also carries the user id.
        TreeMap<String, String> map = Params.sign("orderId", orderId, "userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().getOrderInfo(Params.KEY, Params.sign(map), Params.time(map), orderId, userId));
    }
}
