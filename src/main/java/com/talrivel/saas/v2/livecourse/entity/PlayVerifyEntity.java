/*
 * Answer of the play check of a live course lesson (success and message).
 */
package com.talrivel.saas.v2.livecourse.entity;

public class PlayVerifyEntity {

    private boolean success;
    private String message;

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
}
