/*
 * Answer of getChildReplyListByReplyId: one page of the replies under a comment, listed by
 * AllReplyActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Wraps one page of replies in the usual success/message envelope. entity holds the rows and a
 * hasNextPage flag, and each row names two users through the same UserMapBean type.
 */
public class AllReplyEntity {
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
         * Stays false when the answer leaves it out, which reads as no further page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            /**
             * Kept as the server's text; no date parsing happens here, so any formatting is up to
             * the screen that shows it.
             */
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            private String replyContext;
            public String getReplyContext() { return replyContext; }
            public void setReplyContext(String replyContext) { this.replyContext = replyContext; }
            private UserMapBean userMap;
            public UserMapBean getUserMap() { return userMap; }
            public void setUserMap(UserMapBean userMap) { this.userMap = userMap; }
            /**
             * Second user on the row, with the same fields as userMap; stays null when the answer
             * has no such object, so readers check it before use.
             */
            private UserMapBean toUserMap;
            public UserMapBean getToUserMap() { return toUserMap; }
            public void setToUserMap(UserMapBean toUserMap) { this.toUserMap = toUserMap; }
            public static class UserMapBean {
                /**
                 * Primitive id, so an absent value reads as 0, not null.
                 */
                private int id;
                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                private String avatar;
                public String getAvatar() { return avatar; }
                public void setAvatar(String avatar) { this.avatar = avatar; }
                private String nickname;
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
                private String mobile;
                public String getMobile() { return mobile; }
                public void setMobile(String mobile) { this.mobile = mobile; }
            }
        }
    }
}
