/*
 * One page of the papers of an exam record, with the total and whether more follow.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response wrapper of one page of papers; entity is null until assigned, and success defaults to
 * false.
 */
public class ExamPaperEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * Counts all items while list holds only this page, so list.size() can be smaller: a total
         * of 45 in pages of 20 gives 20, 20 and 5.
         */
        private int total;
        private boolean hasNextPage;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * A sibling of EntityBean rather than nested in it, unlike the row beans of the other page
     * entities, so it is referred to as ExamPaperEntity.ListBean.
     */
    public static class ListBean {
    }
}
