/*
 * Knowledge points (exam sites) of a subject with their number of questions.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response wrapper whose entity is a list of knowledge points; it is null until assigned, and
 * success defaults to false.
 */
public class ExamSitesEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private int id;
        private String name;
        /**
         * 0 is both the default and a real count of no questions, so a point reading 0 may be
         * empty or may never have been assigned.
         */
        private int questionCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }
    }
}
