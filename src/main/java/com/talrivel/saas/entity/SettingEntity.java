/*
 * Answer of checkVersion: the newest app version for the update check.
 */
package com.talrivel.saas.entity;

public class SettingEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
