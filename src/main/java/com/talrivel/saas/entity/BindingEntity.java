/*
 * Answer of queryUserBundling / unbinding (third-party accounts bound to the user): success flag,
 * message and payload.
 */
package com.talrivel.saas.entity;

public class BindingEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
