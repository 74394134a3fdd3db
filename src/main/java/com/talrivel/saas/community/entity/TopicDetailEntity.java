/*
 * Detail of one (short-video) topic: the topic with its author and counters, the share link and
 * whether the user liked it. Read by VideoTopicDetailActivity.
 */
package com.talrivel.saas.community.entity;

/**
 * Wrapper of status and one EntityBean; callers reach the topic through two nullable steps,
 * getEntity() then getTopic().
 */
public class TopicDetailEntity {

    private boolean success;
    private String message;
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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Holds the topic plus per-user state (liked, collected) and the share address.
     */
    public static class EntityBean {

        private TopicBean topic;
        private String shareUrl;
        /**
         * No setter, so code here cannot change it; it stays false unless filled from outside this
         * class.
         */
        private boolean liked;
        /**
         * Has a setter, unlike liked, so the collect state can be updated in place after it
         * changes.
         */
        private boolean collected;

        public TopicBean getTopic() {
            return topic;
        }

        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        /**
         * The topic itself: text, media addresses, creation time and counters.
         */
        public static class TopicBean {

            private String title;
            private String content;
            private String imageUrl;
            /**
             * Address of the video to play; null when absent.
             */
            private String playUrl;
            private String createTime;
            /**
             * A string, not an int like replyNum and likeNum, and read-only here; arithmetic needs
             * a conversion first, e.g. Integer.parseInt("12") gives 12 but throws on null or
             * non-digit text.
             */
            private String lookNum;
            /**
             * Counters have setters so a screen can adjust them in place; e.g. one more like turns
             * 4 into 5 through setLikeNum(getLikeNum() + 1).
             */
            private int replyNum;
            private int likeNum;
            /**
             * Author of the topic; there is no setter, and it is null if absent.
             */
            private CreateUserBean createUser;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getLookNum() {
                return lookNum;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public static class CreateUserBean {

                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
