/*
 * Answer of likeTopic / likeVideoTopic: whether the topic is now liked by the user.
 */
package com.talrivel.saas.entity;

/**
 * entity carries one flag, likeFlag, which tells whether the topic is liked after the call. It
 * reads false when unset, so a missing value looks the same as not liked.
 */
public class LikeTopicEntity {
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
        private boolean likeFlag;
        public boolean isLikeFlag() { return likeFlag; }
        public void setLikeFlag(boolean likeFlag) { this.likeFlag = likeFlag; }
    }
}
