/*
 * Answer of saveSignIn: the points earned by today's sign-in and the running day count.
 */
package com.talrivel.saas.entity;

/**
 * Wraps the sign-in result: a status flag and message around an EntityBean that pairs two ints,
 * score and day, set through plain setters.
 */
public class DateCheckSaveSingInEntity {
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
        /**
         * Both ints start at 0, so an entity filled without them reads as zero points and day
         * zero.
         */
        private int score;
        public int getScore() { return score; }
        public void setScore(int score) { this.score = score; }
        private int day;
        public int getDay() { return day; }
        public void setDay(int day) { this.day = day; }
    }
}
