/*
 * Answer of the collection overview request (success and message).
 */
package com.talrivel.saas.exam.entity;

public class CollectionBaseInfoEntity {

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
