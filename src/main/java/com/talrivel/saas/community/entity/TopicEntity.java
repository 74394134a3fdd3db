/*
 * One page of topics (community and short-video lists): each row with its author, cover, counters,
 * recommend badge and the user's like; look tells whether the topic may be shown. code 10002 marks
 * a request that needs login.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

public class TopicEntity {

    /**
     * The outcome flag on its own does not promise a page: entity stays null unless it is set, so
     * it is false until something fills it and a true value still leaves entity to be checked.
     */
    private boolean success;
    private String message;
    /**
     * The numeric result code stays 0 if it is never set, so only a non-zero value marks a special
     * case.
     */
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

    public static class EntityBean {

        /**
         * This is true when a further page can be requested; it stays false if never set, so a
         * missing flag ends paging.
         */
        private boolean hasNextPage;
        /**
         * Rows come in the order given and the list is null until set, so check it before
         * iterating.
         */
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
         * One topic row; its counters are held as strings exactly as received, so they may be null
         * and must be parsed before any arithmetic.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String imageUrl;
            private String playUrl;
            private String createTime;
            private String lookNum;
            private String likeNum;
            private String replyNum;
            private String recommendType;
            /**
             * Unlike look, this flag has a setter, so it can be changed after the row is loaded.
             */
            private boolean like;
            /**
             * There is no setter, so code outside the class can only read this flag, and it stays
             * false unless the private field is filled some other way.
             */
            private boolean look;
            /**
             * The author block is null when absent, so check getCreateUser() before reading a
             * nickname or avatar; it also has no setter.
             */
            private CreateUserBean createUser;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Like recommendType, lookNum has only a getter in this class.
             */
            public String getLookNum() {
                return lookNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(String replyNum) {
                this.replyNum = replyNum;
            }

            public String getRecommendType() {
                return recommendType;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public boolean isLook() {
                return look;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            /**
             * Author details for a row; mobileTemp has only a getter, while avatar, nickname and
             * email can also be set.
             */
            public static class CreateUserBean {

                private String avatar;
                private String nickname;
                private String email;
                private String mobileTemp;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getMobileTemp() {
                    return mobileTemp;
                }
            }
        }
    }
}
