/*
 * Answer of queryOrderData: an unpaid order opened again for payment (SubmitOrderActivity): its
 * number and goods, the shop data to pay, the prices and the account balance.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds the answer in three layers: the success flag and message at the top, then one EntityBean
 * with the order data; nothing is derived or checked here.
 */
public class PayAgainEnity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private String orderNo;
        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        private String shopData;
        public String getShopData() { return shopData; }
        public void setShopData(String shopData) { this.shopData = shopData; }
        /**
         * The three amounts are doubles, so arithmetic on them follows binary floating point: 0.1
         * + 0.2 gives 0.30000000000000004, which matters when comparing a balance with a price.
         */
        private double discountPrice;
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
        private double realPrice;
        public double getRealPrice() { return realPrice; }
        public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
        private double balancePrice;
        public double getBalancePrice() { return balancePrice; }
        public void setBalancePrice(double balancePrice) { this.balancePrice = balancePrice; }
        /**
         * The element type is borrowed from MyOrderListEntity, so any change to that nested bean
         * also changes what this list holds; the getter returns the stored list itself, null until
         * set.
         */
        private List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsList;
        public List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> getOrderDetailsList() { return orderDetailsList; }
        public void setOrderDetailsList(List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsList) { this.orderDetailsList = orderDetailsList; }
    }
}
