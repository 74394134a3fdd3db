/*
 * Answer of getBanner: the home carousel; each picture opens a course (courseId, courseType) or a
 * link.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * This answer carries the carousel items directly as a list in entity, one element per picture,
 * rather than wrapping them in an inner object. An unset list stays null, not empty, so callers
 * must check it before iterating.
 */
public class HomeBannerEntity {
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
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        private String imageUrl;
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        private String link;
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        /**
         * courseId is a primitive int, so when the value is absent it reads 0, for example on a
         * banner that only holds a link. courseType is text and stays null in that case.
         */
        private int courseId;
        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        private String courseType;
        public String getCourseType() { return courseType; }
        public void setCourseType(String courseType) { this.courseType = courseType; }
    }
}
