/*
 * Answer of getSystemMessageList: one page of the user's system messages (text, time, read state).
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds success and message plus one page of message rows, each with an id, the text, the creation
 * time as text and an int status.
 */
public class SystemMessageEntity {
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
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        /**
         * false when unset, so an empty bean reads as the last page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String content;
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            /**
             * Kept as the server's text with no parsing here, so comparing two values compares
             * strings, not points in time.
             */
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            /**
             * Read state as an int, 0 when unset; no value is checked, so whatever int the setter
             * receives is kept.
             */
            private int status;
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
