/*
 * Answer of getCouponList: one page of the user's coupons (CouponFragment). A row expands to show
 * the goods it applies to: show and shopInfo are filled on the phone, not by the server.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds one page of the user's coupons: entity carries the rows and hasNextPage, and each row
 * mixes server fields with two fields kept only for the expandable goods list on screen.
 */
public class CouponEntity {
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
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        /**
         * False when the answer leaves it out, which reads as the last page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            private int couponId;
            public int getCouponId() { return couponId; }
            public void setCouponId(int couponId) { this.couponId = couponId; }
            private int type;
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            /**
             * status, type and timeType are int codes whose meanings the screens decide; absent
             * values read as 0.
             */
            private int status;
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            private String limitAtion;
            public String getLimitAtion() { return limitAtion; }
            public void setLimitAtion(String limitAtion) { this.limitAtion = limitAtion; }
            private String minAmount;
            public String getMinAmount() { return minAmount; }
            public void setMinAmount(String minAmount) { this.minAmount = minAmount; }
            private int timeType;
            public int getTimeType() { return timeType; }
            public void setTimeType(int timeType) { this.timeType = timeType; }
            /**
             * End time kept as the server's text and not parsed here.
             */
            private String endTime;
            public String getEndTime() { return endTime; }
            public void setEndTime(String endTime) { this.endTime = endTime; }
            /**
             * Defaults to false, so every row starts collapsed after parsing; toggling it changes
             * only the in-memory row.
             */
            private boolean show;
            public boolean isShow() { return show; }
            public void setShow(boolean show) { this.show = show; }
            /**
             * Stays null until something sets it, which lets a caller tell a row whose goods were
             * already fetched from one still to fetch.
             */
            private String shopInfo;
            public String getShopInfo() { return shopInfo; }
            public void setShopInfo(String shopInfo) { this.shopInfo = shopInfo; }
        }
    }
}
