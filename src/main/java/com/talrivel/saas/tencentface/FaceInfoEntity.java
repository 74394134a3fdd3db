/*
 * Answer of the face verification info request: the face-check id the face SDK starts with.
 */
package com.talrivel.saas.tencentface;

/**
 * entity stays null unless it is set; check it together with success before reading the face id.
 */
public class FaceInfoEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * faceId has only a getter. WbCloudFaceVerifyHelper.checkFaceVerify treats a null or empty
         * value as a failed request.
         */
        private String faceId;

        public String getFaceId() {
            return faceId;
        }
    }
}
