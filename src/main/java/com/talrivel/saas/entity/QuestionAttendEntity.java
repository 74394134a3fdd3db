/*
 * Answer of getLookListByQuestionId: the users who follow (watch) a question.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds the users who follow a question as a list of rows, each with an id, nickname and avatar,
 * next to the success flag and message. The setter stores the list as given, so it may be null or
 * empty, and callers must check for both before iterating.
 */
public class QuestionAttendEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * nickname and avatar are plain strings with no default value, so either one is null when
         * it was never set.
         */
        private String nickname;
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        private String avatar;
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }
}
