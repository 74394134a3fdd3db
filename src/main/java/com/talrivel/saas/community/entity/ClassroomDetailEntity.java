/*
 * Detail of one class (success and message; the class screen reads its data).
 */
package com.talrivel.saas.community.entity;

public class ClassroomDetailEntity {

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
