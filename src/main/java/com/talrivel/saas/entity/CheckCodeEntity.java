/*
 * Answer of checkPhoneCode / checkEmailCode: whether the entered verification code is right.
 */
package com.talrivel.saas.entity;

public class CheckCodeEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
