/*
 * Answer of getCouponDetail: the goods a coupon applies to, each with its shop type (EXAM, BOOK,
 * QA, ATTEND, MEMBER, else course) and name.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Lists the goods a coupon covers, each as a shop type string beside a nested shop object that
 * holds only a name.
 */
public class CouponShopDataEntity {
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
        /**
         * Just a String here; nothing in this class checks for null or unknown values.
         */
        private String shopType;
        public String getShopType() { return shopType; }
        public void setShopType(String shopType) { this.shopType = shopType; }
        private ShopBean shop;
        public ShopBean getShop() { return shop; }
        public void setShop(ShopBean shop) { this.shop = shop; }
        /**
         * shop stays null when absent, so readers check it before calling getShopName.
         */
        public static class ShopBean {
            private String shopName;
            public String getShopName() { return shopName; }
            public void setShopName(String shopName) { this.shopName = shopName; }
        }
    }
}
