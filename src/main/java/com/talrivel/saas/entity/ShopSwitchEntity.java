/*
 * Answer of getShopSwitch: the school's display switches for the MY tab (live schedule, consult,
 * buy count, account) and the consult link and type. MePresenter falls back to an empty instance.
 */
package com.talrivel.saas.entity;

/**
 * Holds a school's display switches: four booleans for blocks that can be shown, plus three
 * strings for a consult text, its type and courseDown, all inside the success and message wrapper.
 * The boolean getters use the get prefix rather than is. Every switch is false when it was never
 * set, so a missing switch reads as off.
 */
public class ShopSwitchEntity {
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
        private boolean liveList;
        public boolean getLiveList() { return liveList; }
        public void setLiveList(boolean liveList) { this.liveList = liveList; }
        /**
         * courseCons and buyNumber also appear in ShopDataSwitchEntity. The two classes hold
         * separate copies, so a value set on one never reaches the other.
         */
        private boolean courseCons;
        public boolean getCourseCons() { return courseCons; }
        public void setCourseCons(boolean courseCons) { this.courseCons = courseCons; }
        private boolean buyNumber;
        public boolean getBuyNumber() { return buyNumber; }
        public void setBuyNumber(boolean buyNumber) { this.buyNumber = buyNumber; }
        private boolean myAccount;
        public boolean getMyAccount() { return myAccount; }
        public void setMyAccount(boolean myAccount) { this.myAccount = myAccount; }
        private String context;
        public String getContext() { return context; }
        public void setContext(String context) { this.context = context; }
        /**
         * type is a String that is null when never set, so a caller testing it must compare text
         * and check for null first.
         */
        private String type;
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        /**
         * courseDown is a String rather than a boolean like the switches above, so callers compare
         * it as text.
         */
        private String courseDown;
        public String getCourseDown() { return courseDown; }
        public void setCourseDown(String courseDown) { this.courseDown = courseDown; }
    }
}
