/*
 * Contract for publishing topics: the presenter loads joined classes and a class's topic types,
 * uploads image files, and publishes class or video topics, while the view receives each result.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.TopicTypeEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface PublishTopicContract {
    interface Presenter {
        void getJoinClass();

        void getClassesTopicType(String classId);

        /**
         * fileUrls, courseIds and topicTagNames each arrive as one string, so any list values must
         * already be joined by the caller.
         */
        void publishTopic(String classId, String typeId, String title, String content, String fileUrls, String courseIds, String topicTagNames);

        void updateImg(ArrayList<File> fileArrayList);

        void publishVideoTopic(String contentValueUrl, String videoTypeUrl, String topicParams);
    }

    /**
     * All callbacks default to no-ops, so a screen overrides only those its flow triggers.
     */
    interface View extends BaseViewI<PublishTopicEntity> {
        default void setJoinClass(boolean isSuccess, String message, List<QuestionTagEntity.EntityBean> entity) {
        }

        default void setClassesTopicType(List<TopicTypeEntity.EntityBean> entity) {
        }

        default void updateImg(ImgEntity entity) {
        }

        default void videoTopicPublished(boolean isSuccess, String message) {
        }

    }
}
