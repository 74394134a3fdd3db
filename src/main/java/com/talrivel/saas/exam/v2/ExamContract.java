/*
 * Defines the exchange between the exam screen and its presenter: presenter methods start loading
 * or saving exam data, and the View callbacks deliver each result back. Most callbacks carry a
 * success flag and message so the view can show an error instead of data. Paper paging passes
 * curPage and totalPage in and gets totalItems and hasNextPage back.
 */
package com.talrivel.saas.exam.v2;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.ExamAnswerCardEntity;
import com.talrivel.saas.exam.entity.ExamDetailEntity;
import com.talrivel.saas.exam.entity.ExamPaperEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;

import java.util.List;

public interface ExamContract {
    interface Presenter {
        /**
         * The caller supplies the page to load and the known page total; setExamPaper answers with
         * totalItems and hasNextPage for the next request.
         */
        void getExamPaper(int paperId, int curPage, int totalPage);

        void getExamCard(int paperId);

        void getExamDetails(final int paperId);

        void questionCollection(final long paperId, int paperType, int questionId, final int courseId);

        void getExamQuestion(int paperId, int courseId, int questionId);

        void saveExamRecord(String paperId, String courseId, String courseName, int type);

        void saveCourseExam(String answers, String questions, String paperId);

        void getCourseExam(String answers, String questions, int typeId);

        void saveQuestionRecord(String paperId, String courseId, String courseName);

    }


    /**
     * Besides the callbacks below, the view also receives the generic BaseViewI results typed on
     * ExamDetailEntity.
     */
    interface View extends BaseViewI<ExamDetailEntity> {

        void setExamQuestion(ExamQuestionEntity entity, boolean success, String msg);

        void setExamCard(ExamAnswerCardEntity card);


        void setExamPaper(boolean success, String msg, List<ExamPaperEntity.ListBean> data, int totalItems, boolean hasNextPage);

        void setExamDetails(boolean success, String msg, ExamDetailEntity.EntityBean data, int allSize, int commitSize, boolean enableCorrection, boolean isCorrection);

        void questionCollection(boolean success, String msg, boolean isCollection);

        void saveCourseExam(ExamForCourseEntity examForCourseEntity);

        void saveExamRecordSuccess(PublicEntity publicEntity);

        void showExamErrorData(ExamQusDetailsEntity examQusDetailsEntity);

        default void showCommentEmptyView() {
            showEmptyView("该小节还没有随堂练习");
        }
    }
}
