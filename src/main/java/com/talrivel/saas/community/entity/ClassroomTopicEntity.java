/*
 * One page of the user's own topics ("my topics"), each with its id and author.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Wrapper of success, message and one page of topic rows; entity stays null until set.
 */
public class ClassroomTopicEntity {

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
     * A page of topics: list holds the rows, hasNextPage whether a later page exists; they default
     * to null and false.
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

        public static class ListBean {

            private int id;
            private String title;
            /**
             * Kept as the string given; nothing here parses it as a date, so any formatting is up
             * to the caller.
             */
            private String createTime;
            private String imageUrl;
            /**
             * Author of the topic; there is no setter, so code here only reads it and never
             * assigns it.
             */
            private CreateUserBean createUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * May return null, in which case reading nickname or avatar from it would throw.
             */
            public CreateUserBean getCreateUser() {
                return createUser;
            }

            /**
             * Author's display name and avatar address, both plain strings.
             */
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
