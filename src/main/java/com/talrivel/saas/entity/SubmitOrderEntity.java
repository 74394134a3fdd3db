/*
 * Answer of getOrderData: the price of the order being confirmed and the coupons that fit it
 * (passed to OrderCouponActivity as a Serializable list).
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds success and message plus one order payload: shop name, balance, real price, the fitting
 * coupon codes and the activity list. Only the two coupon classes implement Serializable. Because
 * they are static nested classes, they carry no link to an enclosing instance, so a coupon list
 * can be serialized even though EntityBean and SubmitOrderEntity are not Serializable.
 */
public class SubmitOrderEntity {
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
        private String shopName;
        public String getShopName() { return shopName; }
        public void setShopName(String shopName) { this.shopName = shopName; }
        /**
         * balancePrice and realPrice are doubles that read 0.0 when unset, so a missing price
         * cannot be told apart from a zero one.
         */
        private double balancePrice;
        public double getBalancePrice() { return balancePrice; }
        public void setBalancePrice(double balancePrice) { this.balancePrice = balancePrice; }
        private OrderPriceBean orderPrice;
        public OrderPriceBean getOrderPrice() { return orderPrice; }
        public void setOrderPrice(OrderPriceBean orderPrice) { this.orderPrice = orderPrice; }
        /**
         * For the elements to serialize, CouponCodeListBean and its nested CouponBean both
         * implement Serializable; adding a field of a non-Serializable type to either would make
         * writing them throw NotSerializableException.
         */
        private List<CouponCodeListBean> couponCodeList;
        public List<CouponCodeListBean> getCouponCodeList() { return couponCodeList; }
        public void setCouponCodeList(List<CouponCodeListBean> couponCodeList) { this.couponCodeList = couponCodeList; }
        private List<ActivityListBean> activityList;
        public List<ActivityListBean> getActivityList() { return activityList; }
        public void setActivityList(List<ActivityListBean> activityList) { this.activityList = activityList; }
        public static class ActivityListBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String name;
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
        public static class OrderPriceBean {
            private double realPrice;
            public double getRealPrice() { return realPrice; }
            public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
        }
        public static class CouponCodeListBean implements Serializable {
            private String code;
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            private CouponBean coupon;
            public CouponBean getCoupon() { return coupon; }
            public void setCoupon(CouponBean coupon) { this.coupon = coupon; }
            public static class CouponBean implements Serializable {
                private String title;
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                /**
                 * Coupon kind as an int; no value of it is interpreted in this class.
                 */
                private int type;
                public int getType() { return type; }
                public void setType(int type) { this.type = type; }
                /**
                 * The getter keeps the field's spelling, getLimitAtion; the value is free text.
                 */
                private String limitAtion;
                public String getLimitAtion() { return limitAtion; }
                public void setLimitAtion(String limitAtion) { this.limitAtion = limitAtion; }
                /**
                 * Kept as text, not a number, so comparing it with realPrice needs parsing first,
                 * e.g. "100" parsed to 100.0; a null or unparsable value has to be handled by the
                 * caller.
                 */
                private String minAmount;
                public String getMinAmount() { return minAmount; }
                public void setMinAmount(String minAmount) { this.minAmount = minAmount; }
            }
        }
    }
}
