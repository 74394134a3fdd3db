/*
 * Answer of findUserSubject / getSubjectData: the subjects for the filter menus, grouped by the
 * server under keys (e.g. majors and their subjects).
 */
package com.talrivel.saas.entity;

import java.util.List;
import java.util.Map;

/**
 * Holds success and message plus a map from group key to lists of subject rows; each row carries
 * its own id, a parentId and a name.
 */
public class SubjectTypeEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * The whole map is null until set, and get returns null for an absent key, so check both
     * before iterating a group.
     */
    private Map<String, List<EntityBean>> entity;
    public Map<String, List<EntityBean>> getEntity() { return entity; }
    public void setEntity(Map<String, List<EntityBean>> entity) { this.entity = entity; }
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * An int, so a row whose parent was never set reads 0.
         */
        private int parentId;
        public int getParentId() { return parentId; }
        public void setParentId(int parentId) { this.parentId = parentId; }
        private String subjectName;
        public String getSubjectName() { return subjectName; }
        public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    }
}
