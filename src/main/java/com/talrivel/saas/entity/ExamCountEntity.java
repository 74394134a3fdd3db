/*
 * Answer of getExamUserData: the user's practice totals shown as text by ExamFragment, the last
 * chosen subjects and the id of the custom paper combination.
 */
package com.talrivel.saas.entity;

/**
 * Wraps the practice summary: a status flag and message around an EntityBean of seven String
 * fields with plain accessors. Every figure, counts included, is carried as text, so anything that
 * compares or adds them must parse them first, and nothing here checks them.
 */
public class ExamCountEntity {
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
         * A single String for what may be several ids, and any splitting is left to the reader
         * because no separator is defined here.
         */
        private String lastSelectSubjectIds;
        public String getLastSelectSubjectIds() { return lastSelectSubjectIds; }
        public void setLastSelectSubjectIds(String lastSelectSubjectIds) { this.lastSelectSubjectIds = lastSelectSubjectIds; }
        /**
         * The counts are text: null until set, which differs from "0".
         */
        private String totalCount;
        public String getTotalCount() { return totalCount; }
        public void setTotalCount(String totalCount) { this.totalCount = totalCount; }
        private String examCount;
        public String getExamCount() { return examCount; }
        public void setExamCount(String examCount) { this.examCount = examCount; }
        /**
         * Averages are stored as given, and whether they carry a percent sign or decimals is not
         * fixed here.
         */
        private String averageScore;
        public String getAverageScore() { return averageScore; }
        public void setAverageScore(String averageScore) { this.averageScore = averageScore; }
        private String averagePrecision;
        public String getAveragePrecision() { return averagePrecision; }
        public void setAveragePrecision(String averagePrecision) { this.averagePrecision = averagePrecision; }
        private String rank;
        public String getRank() { return rank; }
        public void setRank(String rank) { this.rank = rank; }
        /**
         * custom holds the combination id as text and stays null until set.
         */
        private String custom;
        public String getCustom() { return custom; }
        public void setCustom(String custom) { this.custom = custom; }
    }
}
