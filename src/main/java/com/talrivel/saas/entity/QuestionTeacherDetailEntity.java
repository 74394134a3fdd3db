/*
 * Answer of getQuestionDetailData: one question with its asker, text, time, counts and whether the
 * user likes it (QuestionDetailActivity).
 */
package com.talrivel.saas.entity;

/**
 * Models one question in full: its id, text, extra text, image string and time; its reply and like
 * counts; the current user's like flag; a teacher id; and the asker in a nested userMap. The
 * entity is a single object inside the success and message wrapper. Its nested UserMapBean is a
 * different type from the one in QuestionListEntity, even though both share the name.
 */
public class QuestionTeacherDetailEntity {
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
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String context;
        public String getContext() { return context; }
        public void setContext(String context) { this.context = context; }
        /**
         * addContext sits beside context as a second text field, and either one may be null.
         */
        private String addContext;
        public String getAddContext() { return addContext; }
        public void setAddContext(String addContext) { this.addContext = addContext; }
        /**
         * imageStr is a single String rather than a list.
         */
        private String imageStr;
        public String getImageStr() { return imageStr; }
        public void setImageStr(String imageStr) { this.imageStr = imageStr; }
        private String createTime;
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        private int replyCount;
        public int getReplyCount() { return replyCount; }
        public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
        /**
         * likeCount and like are independent fields, and setting like does not change likeCount.
         * Code that toggles a like must update both to keep them in step.
         */
        private int likeCount;
        public int getLikeCount() { return likeCount; }
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        private boolean like;
        public boolean isLike() { return like; }
        public void setLike(boolean like) { this.like = like; }
        /**
         * teacherId is an int and is 0 when it was never set.
         */
        private int teacherId;
        public int getTeacherId() { return teacherId; }
        public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
        private UserMapBean userMap;
        public UserMapBean getUserMap() { return userMap; }
        public void setUserMap(UserMapBean userMap) { this.userMap = userMap; }
        /**
         * This UserMapBean holds only an id, nickname and avatar, with no mobile or email.
         */
        public static class UserMapBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String nickname;
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            private String avatar;
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
        }
    }
}
