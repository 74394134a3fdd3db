/*
 * One page of community questions. code 10002 marks a request that needs login.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Wrapper of status, code and one page of questions; code defaults to 0 and entity to null when
 * absent.
 */
public class QuestionEntity {

    private boolean success;
    private String message;
    private int code;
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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * One page: rows and a hasNextPage flag that is false when missing.
     */
    public static class EntityBean {

        private boolean hasNextPage;
        private List<ListBean> list;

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

        /**
         * One question row: id, text, time, reply count and asker.
         */
        public static class ListBean {

            private int id;
            /**
             * The question's text.
             */
            private String context;
            /**
             * Kept as the string given; no date parsing happens here.
             */
            private String createTime;
            /**
             * Plain int count, 0 when absent, so a row without the value shows no replies.
             */
            private int replyCount;
            /**
             * Asker wrapped in UserMapBean, which carries only nickname; null-check it before
             * reading.
             */
            private UserMapBean userMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public void setUserMap(UserMapBean userMap) {
                this.userMap = userMap;
            }

            public static class UserMapBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
