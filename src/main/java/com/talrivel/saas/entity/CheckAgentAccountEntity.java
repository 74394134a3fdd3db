/*
 * Answer of queryAgentUserAccount: the settlement accounts bound by the promoter, keyed by the
 * server; accountType 1 is Alipay and 2 WeChat (PreSettlementAccountActivity).
 */
package com.talrivel.saas.entity;

import java.util.Map;

/**
 * Returns the accounts as a map from server-chosen string keys to account beans rather than as a
 * list, so lookups go by key and this class fixes no order among the entries.
 */
public class CheckAgentAccountEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private Map<String, EntityBean> entity;
    public Map<String, EntityBean> getEntity() { return entity; }
    public void setEntity(Map<String, EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * Plain int, so a missing type reads as 0, which matches neither known account kind.
         */
        private int accountType;
        public int getAccountType() { return accountType; }
        public void setAccountType(int accountType) { this.accountType = accountType; }
        private String account;
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
    }
}
