/*
 * Answer of checkVersion: the newest app version, its download address and whether the update is
 * forced (SettingPresenter).
 */
package com.talrivel.saas.entity;

/**
 * Holds the result of an update check: the newest version name, a download address and a force
 * flag, inside the success and message wrapper.
 */
public class SettingEntity {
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
         * versionName is a String. Comparing it with the installed version needs parsing, because
         * plain text order puts 1.10 before 1.9.
         */
        private String versionName;
        public String getVersionName() { return versionName; }
        public void setVersionName(String versionName) { this.versionName = versionName; }
        private String downloadUrl;
        public String getDownloadUrl() { return downloadUrl; }
        public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
        /**
         * force is false unless it is set, so an answer without the flag reads as an optional
         * update.
         */
        private boolean force;
        public boolean isForce() { return force; }
        public void setForce(boolean force) { this.force = force; }
    }
}
