/*
 * Answer of getTenantInfo: one school (tenant) looked up by its key: id, name, key, mobile domain,
 * live key and whether it is out of service.
 */
package com.talrivel.saas.entity;

/**
 * Holds success and message plus one school bean with its id, name, key, mobile domain, live key
 * and offline flag, all set without checks.
 */
public class TenantInfoEntity {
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
        /**
         * A long, wider than the int ids elsewhere in these entities, so storing it in an int can
         * lose digits; 3,000,000,000, for example, does not fit in an int.
         */
        private long id;
        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        private String shopName;
        public String getShopName() { return shopName; }
        public void setShopName(String shopName) { this.shopName = shopName; }
        private String sinKey;
        public String getSinKey() { return sinKey; }
        public void setSinKey(String sinKey) { this.sinKey = sinKey; }
        private String mobileDomain;
        public String getMobileDomain() { return mobileDomain; }
        public void setMobileDomain(String mobileDomain) { this.mobileDomain = mobileDomain; }
        private String liveKey;
        public String getLiveKey() { return liveKey; }
        public void setLiveKey(String liveKey) { this.liveKey = liveKey; }
        /**
         * Defaults to false, so a bean whose flag was never set reads as in service.
         */
        private boolean offline;
        public boolean isOffline() { return offline; }
        public void setOffline(boolean offline) { this.offline = offline; }
    }
}
