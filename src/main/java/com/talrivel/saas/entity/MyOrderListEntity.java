/*
 * Answer of getOrderList: one page of the user's orders; each order lists the goods bought
 * (OrderDetailsListBean, passed to OrderDetailActivity as a Serializable list).
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Maps a paged order-list answer. The outer object has the flag and message, EntityBean has the
 * rows and hasNextPage, and ListBean is one order with its totals and goods. Only
 * OrderDetailsListBean implements Serializable. The order and page beans do not, so only the goods
 * entries can be passed on as serialized data.
 */
public class MyOrderListEntity {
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
         * A primitive, so an answer without the flag reads as false and looks like the last page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String orderNo;
            public String getOrderNo() { return orderNo; }
            public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            /**
             * orderState is a string code with no constants here, so readers compare it as text
             * and must match its exact spelling.
             */
            private String orderState;
            public String getOrderState() { return orderState; }
            public void setOrderState(String orderState) { this.orderState = orderState; }
            /**
             * The three totals are kept as sent, and nothing here checks them against each other.
             * For example, a sumPrice of 100.0 and a discountPrice of 20.0 give a realPrice of
             * 80.0 only if the answer says so. As doubles, they also need formatting for display.
             */
            private double sumPrice;
            public double getSumPrice() { return sumPrice; }
            public void setSumPrice(double sumPrice) { this.sumPrice = sumPrice; }
            private double discountPrice;
            public double getDiscountPrice() { return discountPrice; }
            public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
            private double realPrice;
            public double getRealPrice() { return realPrice; }
            public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
            /**
             * Declared as java.util.List, which is not itself Serializable. Passing it on as
             * serialized data relies on the runtime list, such as an ArrayList, being
             * Serializable. A null list stays null.
             */
            private List<OrderDetailsListBean> orderDetailsList;
            public List<OrderDetailsListBean> getOrderDetailsList() { return orderDetailsList; }
            public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) { this.orderDetailsList = orderDetailsList; }
            public static class OrderDetailsListBean implements Serializable {
                private String shopName;
                public String getShopName() { return shopName; }
                public void setShopName(String shopName) { this.shopName = shopName; }
                private String shopType;
                public String getShopType() { return shopType; }
                public void setShopType(String shopType) { this.shopType = shopType; }
                /**
                 * The price of one goods entry. Nothing here sums these to match the order's
                 * totals.
                 */
                private double price;
                public double getPrice() { return price; }
                public void setPrice(double price) { this.price = price; }
            }
        }
    }
}
