/*
 * Answer of getIsCheckIn: success means the user has already signed in today.
 */
package com.talrivel.saas.entity;

public class DateCheckIChectEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
