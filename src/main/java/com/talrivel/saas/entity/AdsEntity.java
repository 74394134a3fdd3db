/*
 * Answer of getAds / closeAds: the start-up ad popup. EntityBean holds the image, the ad id that
 * is reported back on click, the type ("0" close only, "1" course, else link) and the target
 * course or link, read by MainActivity.showAds.
 */
package com.talrivel.saas.entity;

public class AdsEntity {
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
        private String popupSloganDetailId;
        public String getPopupSloganDetailId() { return popupSloganDetailId; }
        public void setPopupSloganDetailId(String popupSloganDetailId) { this.popupSloganDetailId = popupSloganDetailId; }
        private String imag;
        public String getImag() { return imag; }
        public void setImag(String imag) { this.imag = imag; }
        private String type;
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        private String courseId;
        public String getCourseId() { return courseId; }
        public void setCourseId(String courseId) { this.courseId = courseId; }
        private String courseType;
        public String getCourseType() { return courseType; }
        public void setCourseType(String courseType) { this.courseType = courseType; }
        private String chained;
        public String getChained() { return chained; }
        public void setChained(String chained) { this.chained = chained; }
    }
}
