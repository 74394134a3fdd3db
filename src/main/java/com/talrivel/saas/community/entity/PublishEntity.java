/*
 * Answer to collecting a topic: the server's message and the new state ("add" when collected).
 */
package com.talrivel.saas.community.entity;

/**
 * The wrapper's own message and the entity's message are two separate fields; either may be set
 * without the other.
 */
public class PublishEntity {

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

        private String message;
        /**
         * Compared as text: "add".equals(status) is false for null as well as for any other value,
         * so a missing status reads as not collected.
         */
        private String status;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
