/*
 * Answer of queryPayTypeList: the pay types the school accepts (Alipay, WeChat, account).
 */
package com.talrivel.saas.entity;

import java.util.List;

public class QueryPayTypeEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<String> entity;
    public List<String> getEntity() { return entity; }
    public void setEntity(List<String> entity) { this.entity = entity; }
}
