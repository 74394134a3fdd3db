/*
 * Answer of getInformationList: one page of articles (title, cover, time, reads).
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Paged like the other lists: entity holds one page of rows together with hasNextPage. Each row
 * carries an int id, a title, a cover address, a time as text and an int click count.
 */
public class InformationListEntity {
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
         * An unset value is false, which stops the loading of further pages.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            /**
             * id is the article's int number and reads 0 when absent.
             */
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String title;
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            private String imageUrl;
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            /**
             * clickNum is an int that reads 0 when absent, unlike readNum on the detail answer,
             * which is text.
             */
            private int clickNum;
            public int getClickNum() { return clickNum; }
            public void setClickNum(int clickNum) { this.clickNum = clickNum; }
        }
    }
}
