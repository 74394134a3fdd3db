/*
 * Answer of getGiftCardList / activationCard: one page of the user's gift cards (title, amount,
 * card number, activation and end time), listed by GiftCardFragment.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds the answer in three levels: the success flag and message at the top, an entity holding the
 * page, and the card rows inside that page. A field that is never set keeps its Java default, so a
 * missing entity reads as null and a missing flag reads as false.
 */
public class GiftCardEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    /**
     * One page of cards. hasNextPage tells the list whether another page can be asked for, and an
     * unset value also gives false.
     */
    public static class EntityBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            private String title;
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            /**
             * The amount is a double, so a value such as 0.1 may not be stored exactly; format it
             * before showing it.
             */
            private double amount;
            public double getAmount() { return amount; }
            public void setAmount(double amount) { this.amount = amount; }
            private String code;
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            /**
             * Both times are kept as the text received and are not parsed here.
             */
            private String activateTime;
            public String getActivateTime() { return activateTime; }
            public void setActivateTime(String activateTime) { this.activateTime = activateTime; }
            private String endTime;
            public String getEndTime() { return endTime; }
            public void setEndTime(String endTime) { this.endTime = endTime; }
        }
    }
}
