/*
 * One income row of a settlement (TotalIncomeCenterAdapter): buyer, order, income kind (1 sale,
 * else bonus) with its amount, and time.
 */
package com.talrivel.saas.entity;

/**
 * The outer class has no fields of its own; it only groups the row type, which InComeListBean uses
 * as its list element. There is no success flag or message at this level.
 */
public class InComeListEntity {
    /**
     * One income row. incomePrice and bonusPrice are kept side by side as doubles and each reads 0
     * when absent. incomeType is an int that also reads 0 when unset.
     */
    public static class EntityBean {
        private UserMapBean userMap;
        public UserMapBean getUserMap() { return userMap; }
        public void setUserMap(UserMapBean userMap) { this.userMap = userMap; }
        private OrderBean order;
        public OrderBean getOrder() { return order; }
        public void setOrder(OrderBean order) { this.order = order; }
        private int incomeType;
        public int getIncomeType() { return incomeType; }
        public void setIncomeType(int incomeType) { this.incomeType = incomeType; }
        private double incomePrice;
        public double getIncomePrice() { return incomePrice; }
        public void setIncomePrice(double incomePrice) { this.incomePrice = incomePrice; }
        private double bonusPrice;
        public double getBonusPrice() { return bonusPrice; }
        public void setBonusPrice(double bonusPrice) { this.bonusPrice = bonusPrice; }
        private String createTime;
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        /**
         * The buyer arrives as a nested object. nickname and mobile are text, and either may be
         * null.
         */
        public static class UserMapBean {
            private String nickname;
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            private String mobile;
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
        }
        /**
         * shopNames is a single text field for the order's products, not a list.
         */
        public static class OrderBean {
            private String shopNames;
            public String getShopNames() { return shopNames; }
            public void setShopNames(String shopNames) { this.shopNames = shopNames; }
        }
    }
}
