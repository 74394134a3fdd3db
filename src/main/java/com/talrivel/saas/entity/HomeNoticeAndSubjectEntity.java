/*
 * Answer of getNoticeAndSubject: the home notices and the subjects shown as entries.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One entity carries two independent lists, the notices and the subjects. Either list can be null
 * on its own when unset, so each must be checked separately before use.
 */
public class HomeNoticeAndSubjectEntity {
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
        private List<NoticeBean> noticeList;
        public List<NoticeBean> getNoticeList() { return noticeList; }
        public void setNoticeList(List<NoticeBean> noticeList) { this.noticeList = noticeList; }
        private List<SubjectBean> subjectList;
        public List<SubjectBean> getSubjectList() { return subjectList; }
        public void setSubjectList(List<SubjectBean> subjectList) { this.subjectList = subjectList; }
        /**
         * A notice holds only an int id and a title; the id reads 0 when absent.
         */
        public static class NoticeBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String title;
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
        /**
         * A subject entry has the same shape as a notice, an id plus a text, but it is its own
         * type, so the two lists cannot be mixed.
         */
        public static class SubjectBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            /**
             * subjectName is the text label of the entry.
             */
            private String subjectName;
            public String getSubjectName() { return subjectName; }
            public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
        }
    }
}
