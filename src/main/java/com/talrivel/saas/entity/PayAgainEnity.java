/*
 * Answer of queryOrderData: an unpaid order to pay again (SubmitOrderActivity): the order as the
 * order list shows it, with its shopData and the user's account balance.
 */
package com.talrivel.saas.entity;

public class PayAgainEnity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public static class EntityBean extends MyOrderListEntity.EntityBean.ListBean {
        private String shopData;
        public String getShopData() { return shopData; }
        private double balancePrice;
        public double getBalancePrice() { return balancePrice; }
    }
}
