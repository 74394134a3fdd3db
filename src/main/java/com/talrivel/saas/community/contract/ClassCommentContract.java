/*
 * Declares the presenter and view pair for course and video comments: the presenter fetches or
 * submits comments by page, and the view receives either the page list or the submitted comment's
 * details.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.AllCommentEntity;

import java.util.List;

public interface ClassCommentContract {
    interface Presenter {
        void getComment(String courseId, int pageNum, int pageSize);
        void submitComment(String courseId, int pageNum, int pageSize, String content, int commentId);

        void getVideoComment(String videoId,int page, int pageId);

        void submitVideoComment(String videoId,int page, int size, String content, int commentId);
    }


    /**
     * Both view methods are abstract, so every implementation must handle list results and
     * submission results even if the screen shows only one.
     */
    interface View extends BaseViewI<AllCommentEntity> {
        void onCommentSubmitted(boolean isSuccess, String message, int commentId, String content, String commentTime, String userIcon, String nickName);

        void setComment(boolean isSuccess, String message, List<AllCommentEntity.EntityBean.ListBean> entity, boolean sizeEquals);
    }
}
