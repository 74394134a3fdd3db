/*
 * Answer of getInformationDetail: one article with its title, read count, HTML content, share
 * data and the recommended articles listed under it.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds a single article in entity rather than a page, so there is no hasNextPage here. The
 * recommended articles come in the same answer as a list, which is null when unset.
 */
public class InformationDetailEntity {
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
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        /**
         * readNum is kept as text, not a number. It can be shown as received but must be parsed
         * before any arithmetic, unlike clickNum in the recommended items, which is an int.
         */
        private String readNum;
        public String getReadNum() { return readNum; }
        public void setReadNum(String readNum) { this.readNum = readNum; }
        /**
         * content holds HTML text and needs a view that renders HTML to show it formatted.
         */
        private String content;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        /**
         * The three share fields belong together: the share address, the summary text and the
         * address of the share picture. Each is text and may be null.
         */
        private String shareUrl;
        public String getShareUrl() { return shareUrl; }
        public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
        private String shareSummary;
        public String getShareSummary() { return shareSummary; }
        public void setShareSummary(String shareSummary) { this.shareSummary = shareSummary; }
        private String shareImageUrl;
        public String getShareImageUrl() { return shareImageUrl; }
        public void setShareImageUrl(String shareImageUrl) { this.shareImageUrl = shareImageUrl; }
        private List<RecommendListBean> recommendList;
        public List<RecommendListBean> getRecommendList() { return recommendList; }
        public void setRecommendList(List<RecommendListBean> recommendList) { this.recommendList = recommendList; }
        /**
         * A recommended article has the same fields as a row of InformationListEntity but is a
         * separate class, so objects from the two lists cannot be exchanged.
         */
        public static class RecommendListBean {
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
            private int clickNum;
            public int getClickNum() { return clickNum; }
            public void setClickNum(int clickNum) { this.clickNum = clickNum; }
        }
    }
}
