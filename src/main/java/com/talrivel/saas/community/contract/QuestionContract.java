/*
 * Contract of the Q&A screens: QuestionFragment (hot questions, paged, sorted and searched),
 * QuestionDetailActivity (a question, its replies and watchers; like, reply, follow-up question)
 * and PublishQuestionActivity (ask a teacher, a course or the community, with pictures). Each
 * screen overrides the callbacks of its own flow.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;

import java.io.File;
import java.util.List;

public interface QuestionContract {
    interface View extends BaseViewI<QuestionEntity> {
        default void setQuestion(boolean success, String msg, List<QuestionEntity.EntityBean.ListBean> list, boolean hasNextPage, boolean canLogin) {
        }

        default void setQuestionDetail(boolean success, String msg, QuestionTeacherDetailEntity.EntityBean detail) {
        }

        default void setReplyList(boolean success, String msg, List<QuestionListEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        }

        default void setAttendList(List<QuestionAttendEntity.EntityBean> list) {
        }

        default void questionLiked(boolean success, String msg, boolean liked) {
        }

        /** A reply or a follow-up question was sent (or refused). */
        default void replied(boolean success, String msg) {
        }

        /** kind 0 teachers, 1 tags (both id and name), for the picker. */
        default void setChoices(int kind, List<QuestionTagEntity.EntityBean> list) {
        }

        default void setTypes(List<QuestionTypeEntity.EntityBean> list) {
        }

        default void setTeacherInfo(QuestionClassificationEntity.EntityBean info) {
        }

        default void questionPut(boolean success, String msg, PutQuestionEntity.EntityBean result) {
        }
    }

    interface Presenter {
        void getQuestion(String orderType, String recommendType, String search, int currentPage);

        void getQuestionDetail(String questionId);

        void getReplyList(String questionId, int currentPage);

        void getAttendList(String questionId);

        void questionLike(String questionId);

        void reply(String questionId, String content, String parentId, String toUserId);

        void againAsk(String questionId, String content);

        void getChoices(int kind);

        void getTypes();

        void getTeacherInfo(int teacherId);

        /** Uploads the pictures first, then puts the question; privacy 1 hides it from others. */
        void putQuestion(String context, List<File> images, int teacherId, int typeId, int tagId, int privacy,
                         int packageId, int courseId, int catalogId, boolean free);
    }
}
