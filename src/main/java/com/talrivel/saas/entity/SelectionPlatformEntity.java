/*
 * Answer of getTenantList: the schools (tenants) the app can switch to, each with its name and
 * key (sinKey), listed by SelectionPlatformActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

public class SelectionPlatformEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private String shopName;
        public String getShopName() { return shopName; }
        public void setShopName(String shopName) { this.shopName = shopName; }
        private String sinKey;
        public String getSinKey() { return sinKey; }
        public void setSinKey(String sinKey) { this.sinKey = sinKey; }
    }
}
