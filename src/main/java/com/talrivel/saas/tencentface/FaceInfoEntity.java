/*
 * Answer of the face verification info request (success and message).
 */
package com.talrivel.saas.tencentface;

public class FaceInfoEntity {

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
