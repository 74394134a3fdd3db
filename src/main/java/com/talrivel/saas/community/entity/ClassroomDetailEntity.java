/*
 * Detail of one class as ClassroomDetailActivity shows it: name, summary, number of students,
 * the course behind it, whether it is free and whether the user has joined.
 */
package com.talrivel.saas.community.entity;

/**
 * Wrapper for a single class's detail: a success flag and message around one EntityBean. Fields
 * never set keep Java defaults (false, null), so an answer without a detail leaves entity null;
 * callers must check success or null before reading it.
 */
public class ClassroomDetailEntity {

    private boolean success;
    private String message;
    /**
     * Null until setEntity is called; holds every class field the detail screen reads.
     */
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

        private String name;
        private String summary;
        /**
         * Has a getter but no setter, so nothing in this class can change it; it stays 0 unless
         * filled by other means.
         */
        private int studentNum;
        /**
         * Id of the course behind the class; 0 when never set, since int fields default to zero.
         */
        private int courseId;
        private String courseTypeKey;
        private boolean free;
        /**
         * False both when the user has not joined and when the value was never set, so the two
         * cases look the same.
         */
        private boolean join;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseTypeKey() {
            return courseTypeKey;
        }

        public void setCourseTypeKey(String courseTypeKey) {
            this.courseTypeKey = courseTypeKey;
        }

        public boolean isFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public boolean isJoin() {
            return join;
        }

        public void setJoin(boolean join) {
            this.join = join;
        }
    }
}
