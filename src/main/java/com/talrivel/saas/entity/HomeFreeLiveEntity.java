/*
 * Answer of getFreeLive: the free open classes of the home page, with their start time and
 * whether the user has booked a reminder.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * The open classes come directly as a list in entity, one element per class. An unset list is
 * null, not empty.
 */
public class HomeFreeLiveEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    /**
     * The bean keeps id and courseId as separate ints: id names this live entry and courseId names
     * its course. Both read 0 when absent.
     */
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private int courseId;
        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        private String courseName;
        public String getCourseName() { return courseName; }
        public void setCourseName(String courseName) { this.courseName = courseName; }
        /**
         * liveBeginTime is the start time as the text received; it is not parsed here.
         */
        private String liveBeginTime;
        public String getLiveBeginTime() { return liveBeginTime; }
        public void setLiveBeginTime(String liveBeginTime) { this.liveBeginTime = liveBeginTime; }
        private String imageUrl;
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        /**
         * bespeak is false when unset, so a missing value reads as not booked.
         */
        private boolean bespeak;
        public boolean isBespeak() { return bespeak; }
        public void setBespeak(boolean bespeak) { this.bespeak = bespeak; }
    }
}
