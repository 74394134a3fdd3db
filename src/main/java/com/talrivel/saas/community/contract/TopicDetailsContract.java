/*
 * Contract for a topic detail screen serving both class topics and video topics: the presenter
 * loads details and paged comments, stars or likes, collects, reports and posts comments, and the
 * view receives each result. Most operations come in pairs, one for each topic kind.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicDetailEntity;

import java.util.List;

public interface TopicDetailsContract {
    interface Presenter {
        void getTopicDetail(String topId);

        void getVideoTopicDetail(String topId);

        void topicStared(String topicId);

        void likeVideoTopic(String topicId);

        void getTopicComment(String topId, int page);

        void getVideoTopicComment(String topId, int page);

        /**
         * submitComment and commentVideoTopic take the same parameters, so a caller can pick one
         * by topic kind without changing the arguments.
         */
        void submitComment(String topId, int pageId, int behufferCaches, String location, boolean isPublish, int replyType, int state);

        void commentVideoTopic(String topId, int pageId, int behufferCaches, String location, boolean isPublish, int replyType, int state);

        /**
         * reportType is a String here but an int for video topics, so callers must pass the right
         * type for each kind.
         */
        void topicReport(String topId, String value, String reportType);

        void videoTopicReport(String topId, String value, int reportType);

        void topicCollect(String topId);
    }

    interface View extends BaseViewI<TopicCommentEntity> {
        default void setTopicDetail(boolean isSuccess, String message, TopicDetailEntity.EntityBean entity) {
        }

        default void setVideoTopicDetail(boolean isSuccess, String message, TopicDetailEntity.EntityBean entity) {
        }

        /**
         * topicStared, onTopicReported and onCommentSubmitted have no default body, so every view
         * must implement them even where the screen never triggers them.
         */
        void topicStared(boolean isSuccess, String message, boolean isStared);

        default void topicCollected(boolean isSuccess, String message, boolean isStared) {
        }

        default void setTopicComment(boolean isSuccess, String message, List<TopicCommentEntity.EntityBean.ListBean> entity, int state, boolean sizeEquals) {
        }

        default void setVideoTopicComment(boolean isSuccess, String message, List<TopicCommentEntity.EntityBean.ListBean> entity, int state, boolean sizeEquals) {
        }

        void onTopicReported(boolean isSuccess, String message);

        void onCommentSubmitted(boolean isSuccess, String message, boolean isStared, int content, String topId, String location, String isPublish, String replyType, int counts, int state);
    }
}
