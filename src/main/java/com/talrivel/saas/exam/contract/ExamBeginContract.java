/*
 * Links the exam-taking screen to its presenter. The presenter loads questions and the answer
 * card, starts exams and saves answers for whole records, single questions or course exams, and
 * toggles collection. Its results come back through the View methods. None of these have defaults,
 * so an implementer must provide every one.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.ExamAnswerCardEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;

public interface ExamBeginContract {
    interface View extends BaseViewI<ExamQusDetailsEntity> {
        /**
         * Unlike the classwork callbacks, the entity comes first and isReady and message follow
         * it.
         */
        void setExamQuestion(ExamQuestionEntity entity, boolean isReady, String message);

        void showExamErrorData(ExamQusDetailsEntity entity);

        void setExamCard(ExamAnswerCardEntity card);

        void saveExamRecordSuccess(PublicEntity entity);

        void saveCourseExam(ExamForCourseEntity entity);

        void questionCollection(boolean isReady, String message, boolean isCollect);
    }

    interface Presenter {
        void getExamQuestion(int examId, int examRecordId, int questionId);

        void getExamCard(int examRecordId);

        void getCourseExam(String source, String courseId, int type);

        void startExam(String examId);

        void saveExamRecord(String examId, String recordId, String answer, int type);

        /**
         * examRecordId is a long here, while the other methods here take record ids as int or
         * String.
         */
        void questionCollection(long examRecordId, int questionId, int collectType, int type);

        void saveCourseExam(String courseId, String courseExamId, String answer);

        void saveQuestionRecord(String examId, String questionId, String answer);
    }
}
