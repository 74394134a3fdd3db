/*
 * Answer of getSignKey: the RSA key map (publicKey...) that LoginModel encrypts passwords with.
 */
package com.talrivel.saas.entity;

import java.util.Map;

public class RsaEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private Map<String, String> entity;
    public Map<String, String> getEntity() { return entity; }
    public void setEntity(Map<String, String> entity) { this.entity = entity; }
}
