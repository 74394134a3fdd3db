/*
 * Whether a face check is required before an exam or lesson (controlSwitch 2 = required).
 */
package com.talrivel.saas.tencentface;

/**
 * success and message describe the request. entity stays null unless it is set, so check it before
 * reading controlSwitch.
 */
public class FaceControlEntity {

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
         * controlSwitch is a plain int, so a missing value reads as 0, which is not the required
         * value 2.
         */
        private int controlSwitch;

        public int getControlSwitch() {
            return controlSwitch;
        }

        public void setControlSwitch(int controlSwitch) {
            this.controlSwitch = controlSwitch;
        }
    }
}
