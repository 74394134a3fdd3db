/*
 * Pairs a presenter that loads the user's own topics, by type or by video status and page, with a
 * view that receives each page's list.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.TopicEntity;

import java.util.List;

public interface MyTopicContract {
    interface Presenter {
        void getMyTopicList(int type, int page);

        void getMyVideoTopic(int status, int page);
    }

    /**
     * The callbacks have empty default bodies, so a view overrides only the kind of list it shows.
     */
    interface View extends BaseViewI<ClassroomTopicEntity> {
        default void setMyTopicList(boolean isSuccess, String message, List<ClassroomTopicEntity.EntityBean.ListBean> entity, boolean sizeEquals) {
        }

        default void setMyVideoTopic(boolean isSuccess, String message, List<TopicEntity.EntityBean.ListBean> entity, boolean sizeEquals) {
        }
    }
}
