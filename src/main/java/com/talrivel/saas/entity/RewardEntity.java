/*
 * Answer of getRewardRecord (a page of rewards given: who, how much, when) and getRewardTotal (the
 * total rewarded).
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds reward records: a page of rows, each with a topic name, a person's name, an amount and a
 * time, plus a next-page flag and a total amount. All amounts and times are Strings, so sorting or
 * adding them requires parsing first. The list and the total share one entity, so an answer that
 * fills only one of them leaves the other null or false.
 */
public class RewardEntity {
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
         * hasNextPage defaults to false, which ends paging when the flag is missing.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        /**
         * totalRewardAmount is a String stored as given. The class never sums the rows'
         * rewardAmount values to produce it.
         */
        private String totalRewardAmount;
        public String getTotalRewardAmount() { return totalRewardAmount; }
        public void setTotalRewardAmount(String totalRewardAmount) { this.totalRewardAmount = totalRewardAmount; }
        public static class ListBean {
            private String topicName;
            public String getTopicName() { return topicName; }
            public void setTopicName(String topicName) { this.topicName = topicName; }
            private String realName;
            public String getRealName() { return realName; }
            public void setRealName(String realName) { this.realName = realName; }
            private String rewardAmount;
            public String getRewardAmount() { return rewardAmount; }
            public void setRewardAmount(String rewardAmount) { this.rewardAmount = rewardAmount; }
            /**
             * createTime is kept as text, and no date parsing happens here.
             */
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
        }
    }
}
