/*
 * Comments of a topic page by page (and the answer to a submitted comment, whose id is the new
 * comment's). Each comment (ListBean, row type 0 of TopicCommentAdapter) carries its first replies
 * (LeafListBean, row type 1) as expandable sub-items; the reply rows also keep, set by the screen,
 * the parent comment they belong to and where they sit among its replies.
 */
package com.talrivel.saas.community.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Wrapper with status, an id and a page of comments; the top-level id and the entity are
 * independent, so one can be set while the other stays 0 or null.
 */
public class TopicCommentEntity {

    private boolean success;
    private String message;
    private int id;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * An int kept apart from list; nothing here ties it to list.size().
         */
        private int total;
        /**
         * False on the last page and when absent, so a missing flag stops paging.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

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
         * A comment row. The base AbstractExpandableItem from the BaseRecyclerViewAdapterHelper
         * library keeps its own sub-item list and expanded state, and MultiItemEntity lets a
         * multi-type adapter pick the row layout from getItemType.
         */
        public static class ListBean extends AbstractExpandableItem<ListBean.LeafListBean> implements MultiItemEntity {

            private int id;
            private String content;
            private String createTime;
            /**
             * Reply count as its own int; nothing here ties it to the size of leafList, so the two
             * can differ.
             */
            private int leafCount;
            private UserBean user;
            /**
             * Replies as given in the answer; this list is separate from the sub-items held by the
             * base class, and no code in this class copies one into the other.
             */
            private List<LeafListBean> leafList;

            @Override
            public int getItemType() {
                // Constant 0 marks a comment row; it must differ from the reply row's 1 so the
                // adapter can tell the two kinds apart.
                return 0;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getLeafCount() {
                return leafCount;
            }

            public void setLeafCount(int leafCount) {
                this.leafCount = leafCount;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * No setter; returns the list as held, so changes made through it change this row, and
             * it is null when absent.
             */
            public List<LeafListBean> getLeafList() {
                return leafList;
            }

            /**
             * Author of a comment, with avatar and nickname; a different type from the reply's
             * UserBean, which has nickname only.
             */
            public static class UserBean {

                private String avatar;
                private String nickname;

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
            }

            /**
             * Reply row: only MultiItemEntity, not expandable, so it has no sub-items of its own.
             */
            public static class LeafListBean implements MultiItemEntity {

                private String content;
                private UserBean user;
                /**
                 * Id of the comment this reply belongs to; 0 until set.
                 */
                private int rootId;
                /**
                 * Reply total carried on each reply row; 0 until set.
                 */
                private int totalReply;
                /**
                 * firstReply and lastReply both default to false, so a comment's only reply needs
                 * both set true to count as first and last at once.
                 */
                private boolean firstReply;
                private boolean lastReply;
                /**
                 * targetName, targetAvatar, targetContent and targetTime are plain strings, each
                 * null until set.
                 */
                private String targetName;
                private String targetAvatar;
                private String targetContent;
                private String targetTime;

                @Override
                public int getItemType() {
                    // Constant 1 marks a reply row, distinct from the comment row's 0.
                    return 1;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public int getRootId() {
                    return rootId;
                }

                public void setRootId(int rootId) {
                    this.rootId = rootId;
                }

                public int getTotalReply() {
                    return totalReply;
                }

                public void setTotalReply(int totalReply) {
                    this.totalReply = totalReply;
                }

                public boolean isFirstReply() {
                    return firstReply;
                }

                public void setFirstReply(boolean firstReply) {
                    this.firstReply = firstReply;
                }

                public boolean isLastReply() {
                    return lastReply;
                }

                public void setLastReply(boolean lastReply) {
                    this.lastReply = lastReply;
                }

                public String getTargetName() {
                    return targetName;
                }

                public void setTargetName(String targetName) {
                    this.targetName = targetName;
                }

                public String getTargetAvatar() {
                    return targetAvatar;
                }

                public void setTargetAvatar(String targetAvatar) {
                    this.targetAvatar = targetAvatar;
                }

                public String getTargetContent() {
                    return targetContent;
                }

                public void setTargetContent(String targetContent) {
                    this.targetContent = targetContent;
                }

                public String getTargetTime() {
                    return targetTime;
                }

                public void setTargetTime(String targetTime) {
                    this.targetTime = targetTime;
                }

                /**
                 * Nickname-only user, a different type from the comment's UserBean.
                 */
                public static class UserBean {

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
}
