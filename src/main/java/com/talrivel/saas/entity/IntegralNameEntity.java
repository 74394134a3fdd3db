/*
 * Answer of getIntegralType: the school's name for points (shown as "我的<name>") and whether live
 * courses are switched off ("true"/"false" text). MePresenter falls back to an empty instance.
 */
package com.talrivel.saas.entity;

public class IntegralNameEntity {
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
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        private String notLive;
        public String getNotLive() { return notLive; }
        public void setNotLive(String notLive) { this.notLive = notLive; }
    }
}
