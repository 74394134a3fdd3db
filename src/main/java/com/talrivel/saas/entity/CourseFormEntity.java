/*
 * Answer of getCourseForm: the forms (questionnaires) of a course, offered by SelectFormDialog
 * from the interaction tab.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds a list rather than a single object in entity, so an empty list means the course has no
 * forms. entity stays null when the answer leaves it out, so callers should check it before
 * iterating.
 */
public class CourseFormEntity {
    /**
     * Defaults to false, so an answer that leaves the flag out reads as a failure.
     */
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
     * One form. Its id, reviewId and courseId are plain ints that default to 0 when absent, so a
     * real 0 cannot be told apart from a missing value.
     */
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private int reviewId;
        public int getReviewId() { return reviewId; }
        public void setReviewId(int reviewId) { this.reviewId = reviewId; }
        private int courseId;
        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
