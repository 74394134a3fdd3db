/*
 * Answer of getVocationDataText: the majors a new user can pick, each with its child subjects
 * (chilll), which are handed between the guide screens as a Serializable list.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer answer and EntityBean are not Serializable; of these types only chilllBean is, so only
 * the child objects can be passed between screens as a Serializable.
 */
public class VocationNewEntity {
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
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String subjectName;
        public String getSubjectName() { return subjectName; }
        public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
        /**
         * Null until set; each child carries its own id and parentId, so it stays usable once
         * taken out of its major.
         */
        private List<chilllBean> chilll;
        public List<chilllBean> getChilll() { return chilll; }
        public void setChilll(List<chilllBean> chilll) { this.chilll = chilll; }
    }
    public static class chilllBean implements Serializable {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * A plain int like id; nothing here checks that it matches the id of the EntityBean
         * holding the child.
         */
        private int parentId;
        public int getParentId() { return parentId; }
        public void setParentId(int parentId) { this.parentId = parentId; }
        private String subjectName;
        public String getSubjectName() { return subjectName; }
        public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    }
}
