/*
 * Answer of getUserCoupon / getUsersCouponList: the coupons the user can still claim, shown by
 * TakeCouponDialog from CouponActivity and MeFragment.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Lists claimable coupons as one flat list with no paging fields, unlike the paged list in
 * CouponEntity.
 */
public class CouponActivityEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * Coupon kind as an int code; it reads as 0 when absent.
         */
        private int type;
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        /**
         * Limit and minimum amount arrive as strings; nothing here turns them into numbers, so a
         * caller that compares amounts must parse them and handle null.
         */
        private String limitAtion;
        public String getLimitAtion() { return limitAtion; }
        public void setLimitAtion(String limitAtion) { this.limitAtion = limitAtion; }
        private String minAmount;
        public String getMinAmount() { return minAmount; }
        public void setMinAmount(String minAmount) { this.minAmount = minAmount; }
    }
}
