/*
 * Answer of checkAgentUser (is the user a promoter, MeModel): success flag, message and the
 * promoter state code.
 */
package com.talrivel.saas.entity;

public class AgentCheckEntity {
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
