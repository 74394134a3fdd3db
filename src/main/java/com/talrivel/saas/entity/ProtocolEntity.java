/*
 * Answer of getProtocol / getPrivacy: the agreement as rich text.
 */
package com.talrivel.saas.entity;

public class ProtocolEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Here entity is a plain String holding the whole agreement text, not a nested bean as in the
     * other answers, so callers render it directly.
     */
    private String entity;
    public String getEntity() { return entity; }
    public void setEntity(String entity) { this.entity = entity; }
}
