/*
 * Answer of getLastPlayHistory: the lesson the user played last, offered as "continue" on the
 * home page.
 */
package com.talrivel.saas.entity;

/**
 * The entity is a single lesson, not a list. If the answer carries no entity, getEntity returns
 * null, so the continue entry must check it before reading any field.
 */
public class HomeLastPlayHistoryEntity {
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
         * The course is named by courseId together with courseTypeKey, and the lesson inside it by
         * catalogId and catalogName. Both ids are ints and read 0 when absent.
         */
        private int courseId;
        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        private String courseName;
        public String getCourseName() { return courseName; }
        public void setCourseName(String courseName) { this.courseName = courseName; }
        private String courseTypeKey;
        public String getCourseTypeKey() { return courseTypeKey; }
        public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
        private int catalogId;
        public int getCatalogId() { return catalogId; }
        public void setCatalogId(int catalogId) { this.catalogId = catalogId; }
        private String catalogName;
        public String getCatalogName() { return catalogName; }
        public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
    }
}
