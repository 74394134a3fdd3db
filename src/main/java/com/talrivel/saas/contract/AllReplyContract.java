/*
 * Contract of AllReplyActivity (every reply under one answer to a question): the presenter pages
 * the child replies and posts a reply; the view gets a page through showDataSuccess, applyResult
 * when no page follows, showDataError on failure and showCommentSuccess after a reply.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface AllReplyContract {
    interface View extends BaseViewI<AllReplyEntity> {
        void showCommentSuccess(PublicEntity entity);
    }

    interface Presenter {
        void getChildReplyListByReplyId(String replyId, String currentPage);

        void comment(String questionId, String content, String parentId, String toUserId);
    }
}
