/*
 * Answer of getQuestionClassification: the teacher a question is put to, with the fee per
 * question, shown when asking (PublishQuestionActivity).
 */
package com.talrivel.saas.entity;

/**
 * Carries one teacher record for asking a question: the teacher's id, name and per-question fee,
 * wrapped with the success flag and message. entity is a single object rather than a list, and it
 * stays null until setEntity runs.
 */
public class QuestionClassificationEntity {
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
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String teacherName;
        public String getTeacherName() { return teacherName; }
        public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
        /**
         * questionFee is a double and is 0.0 when never set. A fee such as 0.1 is stored as the
         * nearest binary fraction, so round it when showing it as money.
         */
        private double questionFee;
        public double getQuestionFee() { return questionFee; }
        public void setQuestionFee(double questionFee) { this.questionFee = questionFee; }
    }
}
