/*
 * Answer of myAcademic: the user's majors, each with the subjects chosen under it, listed by
 * LearningActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Majors come as a list in entity, and each major has its own childList of subjects. Both levels
 * may be null when unset, so the listing must check each level before iterating.
 */
public class LearningEntity {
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
        private String subjectName;
        public String getSubjectName() { return subjectName; }
        public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
        private List<ChildListBean> childList;
        public List<ChildListBean> getChildList() { return childList; }
        public void setChildList(List<ChildListBean> childList) { this.childList = childList; }
        /**
         * A child subject holds only a name. It uses the same field name, subjectName, as its
         * parent major but is a separate class.
         */
        public static class ChildListBean {
            private String subjectName;
            public String getSubjectName() { return subjectName; }
            public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
        }
    }
}
