/*
 * Answer of getExamCount: the practice chart of ExamFragment, as parallel lists of date labels,
 * question counts and accuracy (numbers sent as text).
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Wraps the chart answer: a status flag and message around an EntityBean of three lists of
 * strings, which are read by position. Nothing here checks that the lists have equal lengths, so a
 * reader that indexes count and accuracy by the positions of xTagList needs them at least as long
 * as xTagList.
 */
public class ExamChartEntity {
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
         * The values arrive as text, so a chart point such as "12" must be parsed into a number
         * before it is plotted.
         */
        private List<String> count;
        public List<String> getCount() { return count; }
        public void setCount(List<String> count) { this.count = count; }
        private List<String> accuracy;
        public List<String> getAccuracy() { return accuracy; }
        public void setAccuracy(List<String> accuracy) { this.accuracy = accuracy; }
        /**
         * The accessors keep the field's lowercase x (getxTagList), so lookups by property name
         * see xTagList.
         */
        private List<String> xTagList;
        public List<String> getxTagList() { return xTagList; }
        public void setxTagList(List<String> xTagList) { this.xTagList = xTagList; }
    }
}
