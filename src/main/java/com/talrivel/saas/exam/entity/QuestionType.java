/*
 * Question templates for a free paper: id, name and how many questions of it exist.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response wrapper whose entity is a list of question templates; it is null until assigned, so
 * check it before iterating.
 */
public class QuestionType {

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

        private int templateId;
        private String templateName;
        /**
         * A String, unlike the int counts elsewhere, so arithmetic needs Integer.parseInt: "12"
         * gives 12, while null or non-digit text throws NumberFormatException.
         */
        private String questionCount;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }
    }
}
