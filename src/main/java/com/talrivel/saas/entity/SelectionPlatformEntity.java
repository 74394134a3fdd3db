/*
 * Answer of getTenantList: the schools (tenants) the app can switch to.
 */
package com.talrivel.saas.entity;

public class SelectionPlatformEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
