/*
 * Answer of checkContractStatus: whether the user has signed the course contract and, if not, the
 * page where it is signed (BaseActivity).
 */
package com.talrivel.saas.entity;

public class CheckContractEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private boolean signed;
        public boolean isSigned() { return signed; }
        public void setSigned(boolean signed) { this.signed = signed; }
        private String signUrl;
        public String getSignUrl() { return signUrl; }
        public void setSignUrl(String signUrl) { this.signUrl = signUrl; }
    }
}
