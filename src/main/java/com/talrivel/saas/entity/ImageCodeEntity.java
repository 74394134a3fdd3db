/*
 * Answer of getImageCode: the picture captcha as base64 PNG text, shown by ImageVerificationDialog.
 */
package com.talrivel.saas.entity;

/**
 * The captcha picture travels as text inside entity, and getEntity is null if the answer has none.
 * pngBase64 must be decoded from base64 into PNG bytes before it can be shown as a picture.
 */
public class ImageCodeEntity {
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
        private String pngBase64;
        public String getPngBase64() { return pngBase64; }
        public void setPngBase64(String pngBase64) { this.pngBase64 = pngBase64; }
    }
}
