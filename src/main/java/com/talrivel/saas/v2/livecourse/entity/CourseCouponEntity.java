/*
 * Coupons of a course (or the answer to taking one): minimum amount, validity (timeType 1 = until
 * endTime), kind (1 = discount, else voucher) with its value, and whether the user has taken it.
 */
package com.talrivel.saas.v2.livecourse.entity;

import java.util.List;

/**
 * Holds one parsed server answer: success and message describe the request and entity carries the
 * coupon rows; entity stays null until setEntity is called, so callers must check it before
 * looping.
 */
public class CourseCouponEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * One coupon row with getters and setters only, so any check on its values, such as comparing
     * minAmount with a price, happens in the caller.
     */
    public static class EntityBean {

        private String id;
        private int type;
        private String limitAtion;
        /**
         * minAmount is kept as text, so a caller must parse it before doing any arithmetic or
         * comparison with it.
         */
        private String minAmount;
        private int timeType;
        /**
         * endTime is raw text; no parsing or format check happens here.
         */
        private String endTime;
        /**
         * receive is a plain boolean field, so it reads false until setReceive sets it.
         */
        private boolean receive;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLimitAtion() {
            return limitAtion;
        }

        public void setLimitAtion(String limitAtion) {
            this.limitAtion = limitAtion;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }
    }
}
