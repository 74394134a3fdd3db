/*
 * Answer of activationCard / getGiftCardList: success flag, message and, for the list, one page of
 * the gift cards the user activated (GiftCardFragment): title, card number, amount put into the
 * account balance, status (1 activated) and dates.
 */
package com.talrivel.saas.entity;

import java.util.List;

public class GiftCardEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public static class ListBean {
            private String title;
            public String getTitle() { return title; }
            private String code;
            public String getCode() { return code; }
            private double amount;
            public double getAmount() { return amount; }
            private String endTime;
            public String getEndTime() { return endTime; }
            private String activateTime;
            public String getActivateTime() { return activateTime; }
        }
    }
}
