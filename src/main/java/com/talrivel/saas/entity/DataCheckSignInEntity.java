/*
 * Answer of getCheckInData: the user's sign-in days of the month, marked on the calendar of
 * DateCheckInActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Wraps the sign-in answer: a status flag and message around a list of EntityBean entries, each
 * holding one date as text, with no logic of its own.
 */
public class DataCheckSignInEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Unlike the single-object answers beside it, the payload here is a list. It is null until
     * set, while an empty list simply holds no dates.
     */
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        /**
         * The date stays a String, and turning it into a calendar day is left to the reader.
         */
        private String signDate;
        public String getSignDate() { return signDate; }
        public void setSignDate(String signDate) { this.signDate = signDate; }
    }
}
