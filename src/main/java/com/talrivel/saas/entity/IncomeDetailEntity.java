/*
 * Answer of getIncomeList (promoter): one page of income rows for IncomeCenterActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Follows the same three-level shape as the other paged answers: the flag and message, an entity
 * holding the page, and the rows inside it. The row and its nested types are separate classes from
 * those in InComeListEntity, even though they share field names, so objects of one cannot be
 * passed where the other is expected.
 */
public class IncomeDetailEntity {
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
         * An unset hasNextPage is false, which ends paging.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        /**
         * One income row: the time as the text received, the amount as a double, and the order and
         * buyer as nested objects that may each be null.
         */
        public static class ListBean {
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            private double incomePrice;
            public double getIncomePrice() { return incomePrice; }
            public void setIncomePrice(double incomePrice) { this.incomePrice = incomePrice; }
            private OrderBean order;
            public OrderBean getOrder() { return order; }
            public void setOrder(OrderBean order) { this.order = order; }
            private UserMapBean userMap;
            public UserMapBean getUserMap() { return userMap; }
            public void setUserMap(UserMapBean userMap) { this.userMap = userMap; }
            /**
             * shopNames is a single text field for the order's products, not a list.
             */
            public static class OrderBean {
                private String shopNames;
                public String getShopNames() { return shopNames; }
                public void setShopNames(String shopNames) { this.shopNames = shopNames; }
            }
            /**
             * nickname and mobile are text, and either can be null.
             */
            public static class UserMapBean {
                private String nickname;
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
                private String mobile;
                public String getMobile() { return mobile; }
                public void setMobile(String mobile) { this.mobile = mobile; }
            }
        }
    }
}
