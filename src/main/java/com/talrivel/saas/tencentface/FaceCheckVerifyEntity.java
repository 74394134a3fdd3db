/*
 * Answer to saving or checking a face verification result (success and message).
 */
package com.talrivel.saas.tencentface;

public class FaceCheckVerifyEntity {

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
