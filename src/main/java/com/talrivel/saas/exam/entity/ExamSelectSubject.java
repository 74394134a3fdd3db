/*
 * Majors (level 0) with their subjects (level 1) for the subject pickers; entity.ExamSelectSubject
 * extends it for the selected subject.
 */
package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Unlike the other wrappers, entity here is a list of majors rather than one object, and it is
 * null until assigned.
 */
public class ExamSelectSubject {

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
     * Combines the library's expandable item with MultiItemEntity so that one multi-type adapter
     * can show majors and subjects, choosing the layout by getItemType.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildSubjectListBean> implements MultiItemEntity {

        private int id;
        private String subjectName;
        /**
         * A separate field from the sub-item list inherited from AbstractExpandableItem; nothing
         * here copies one into the other, so expanding works only on what was added as sub-items.
         */
        private List<ChildSubjectListBean> childSubjectList;

        @Override
        public int getItemType() {
            // A fixed constant: every EntityBean reports type 0, whatever its data.
            return 0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public static class ChildSubjectListBean implements MultiItemEntity {

            private int id;
            /**
             * Meant to equal the id of the owning EntityBean, though nothing in this class checks
             * the link.
             */
            private int parentId;
            private String subjectName;

            @Override
            public int getItemType() {
                // A fixed constant that separates subjects from majors, which report 0.
                return 1;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
