/*
 * Answer of checkTenant: whether the school (tenant) is still in service.
 */
package com.talrivel.saas.entity;

public class CheckEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
