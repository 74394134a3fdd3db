/*
 * Pairs a presenter that pages through topics, filtered by sort, type, course and title or by
 * video, with a view that receives each page.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.TopicEntity;

import java.util.List;

public interface TopicContract {
    interface Presenter {
        void getTopic(String sort, String type, String courseId, String title, int page);

        void getVideoTopic(int page, String videoId);
    }

    /**
     * Both callbacks carry sizeEquals and hasData flags beside the list, and their default bodies
     * are empty.
     */
    interface View extends BaseViewI<TopicEntity> {
        default void setTopic(boolean isSuccess, String message, List<TopicEntity.EntityBean.ListBean> entity, boolean sizeEquals, boolean hasData) {
        }

        default void setVideoTopic(boolean isSuccess, String message, List<TopicEntity.EntityBean.ListBean> entity, boolean sizeEquals, boolean hasData) {
        }
    }
}
