/*
 * Answer of getTeacherQuestion: one page of the questions put to a teacher (TeacherDetailActivity).
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds success and message plus one page of question rows with a total and a next-page flag. Each
 * row keeps its text, its time as text, a reply count and the asker's nickname in a nested bean.
 */
public class TeacherQuestionListEntity {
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
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        /**
         * Stored apart from list, so it may exceed the page size, e.g. total 45 with 20 rows on
         * the page.
         */
        private int total;
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public static class ListBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            /**
             * Question body as given; nothing here trims it or limits its length.
             */
            private String context;
            public String getContext() { return context; }
            public void setContext(String context) { this.context = context; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            /**
             * Reply count, 0 when unset; it stands alone, since this row holds no reply list to
             * count.
             */
            private int replyCount;
            public int getReplyCount() { return replyCount; }
            public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
            /**
             * null until set, so check it before calling getNickname().
             */
            private UserMapBean userMap;
            public UserMapBean getUserMap() { return userMap; }
            public void setUserMap(UserMapBean userMap) { this.userMap = userMap; }
            public static class UserMapBean {
                private String nickname;
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
            }
        }
    }
}
