/*
 * Answer of getSubCourseStudyDetail: the study state of each course inside a package (name,
 * lessons, lessons learnt, progress %), listed under the package row of the study centre.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds success and message plus a list of per-course study rows for one package. Each row is a
 * plain bean of ids, counts and progress, set through setters without checks. The row type is also
 * stored directly inside the study-centre course rows.
 */
public class SubCourseStudyDetailEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Unlike most answers here, entity is a list rather than a bean; it is null when unset.
     */
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private int packageId;
        public int getPackageId() { return packageId; }
        public void setPackageId(int packageId) { this.packageId = packageId; }
        private int courseId;
        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        private int lastCatalogId;
        public int getLastCatalogId() { return lastCatalogId; }
        public void setLastCatalogId(int lastCatalogId) { this.lastCatalogId = lastCatalogId; }
        private String courseName;
        public String getCourseName() { return courseName; }
        public void setCourseName(String courseName) { this.courseName = courseName; }
        /**
         * catalogNum and finishNum are separate ints, and finishNum is not capped at catalogNum.
         * studySpeed is stored, not computed from them, so 3 finished of 12 does not set
         * studySpeed to 25.
         */
        private int catalogNum;
        public int getCatalogNum() { return catalogNum; }
        public void setCatalogNum(int catalogNum) { this.catalogNum = catalogNum; }
        private int finishNum;
        public int getFinishNum() { return finishNum; }
        public void setFinishNum(int finishNum) { this.finishNum = finishNum; }
        private double studySpeed;
        public double getStudySpeed() { return studySpeed; }
        public void setStudySpeed(double studySpeed) { this.studySpeed = studySpeed; }
    }
}
