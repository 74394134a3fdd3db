/*
 * Catalog of a course for the download picker: chapters (EntityBean, row type 0) with their
 * lessons (ChildCourseCatalogListBean, row type 1); a row with a material (materialId > 0) can be
 * downloaded. entity.DirectoryEntity extends it.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Catalog response: success and message hold the request's outcome and entity the chapter list.
 * getEntity returns the stored list itself, not a copy, so a caller that edits it edits this
 * object.
 */
public class DirectoryEntity {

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

    /**
     * Chapter row. Extending AbstractExpandableItem lets an expandable adapter fold sub-items
     * under it. Nothing in this class copies childCourseCatalogList into those sub-items; a caller
     * has to add them.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {

        private int id;
        private int courseId;
        private String catalogName;
        private int materialId;
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        /**
         * Type 0 must differ from the lesson's type 1 so a multi-type adapter can pick a layout
         * per row.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        public void setChildCourseCatalogList(List<ChildCourseCatalogListBean> childCourseCatalogList) {
            this.childCourseCatalogList = childCourseCatalogList;
        }

        /**
         * Lesson row. It is only a MultiItemEntity, not expandable, so it never carries rows of
         * its own.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {

            private int id;
            private int courseId;
            private String catalogName;
            private int materialId;

            /**
             * Type 1 marks a lesson; an adapter registering layouts by type has to register both 0
             * and 1.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }
        }
    }
}
