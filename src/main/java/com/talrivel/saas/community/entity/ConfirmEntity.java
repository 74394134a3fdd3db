/*
 * Answer to joining a class: exist tells that the user is now in the class.
 */
package com.talrivel.saas.community.entity;

/**
 * Wrapper for the join answer; entity holds the single flag and is null if never set.
 */
public class ConfirmEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * Read-only here: with no setter it keeps false unless filled from outside this class.
         */
        private boolean exist;

        public boolean isExist() {
            return exist;
        }
    }
}
