/*
 * Answer of getUnreadMessageCount: the number of unread messages. MePresenter falls back to an
 * empty instance.
 */
package com.talrivel.saas.entity;

public class UnreadMessageCountEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private int entity;
    public int getEntity() { return entity; }
    public void setEntity(int entity) { this.entity = entity; }
}
