/*
 * Answer of createAppOrder: the new order's number and price, passed on to SureOrderActivity.
 */
package com.talrivel.saas.entity;

/**
 * Wraps the order answer: a status flag and message, plus an EntityBean holding the order number
 * as text and the price as a double, with plain accessors and no logic.
 */
public class CreatOrderEntity {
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
        /**
         * The price is held as a double, and rounding or formatting it to currency digits is left
         * to whoever reads it.
         */
        private double realPrice;
        public double getRealPrice() { return realPrice; }
        public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
    }
}
