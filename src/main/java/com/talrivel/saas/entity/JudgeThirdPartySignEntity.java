/*
 * Answer of getThirdPartySign: which third-party logins are on ("ON") for the school.
 */
package com.talrivel.saas.entity;

/**
 * entity holds one text per login kind, QQ and WX. A login counts as on only when its text is
 * "ON", and an absent field reads null, which is not "ON".
 */
public class JudgeThirdPartySignEntity {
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
        private String QQ;
        public String getQQ() { return QQ; }
        public void setQQ(String QQ) { this.QQ = QQ; }
        private String WX;
        public String getWX() { return WX; }
        public void setWX(String WX) { this.WX = WX; }
    }
}
