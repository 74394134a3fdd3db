/*
 * Links the exam report screen to its presenter. The presenter loads the report for a record,
 * fetches questions for the analysis, and starts a new attempt in one of two ways. Results return
 * through setExamQuestion and showExam.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;

/**
 * Description 考试报告
 */

public interface ExamReportContract {
    interface Presenter {

        /**
         * 获取测评报告
         *
         * @param examRecordId examRecordId
         */
        void getExamReport(String examRecordId);

        /**
         * Takes the same type, record and index values as the classwork parse request, but no page
         * number.
         */
        void getExamQuestion(int examType, int examRecordId, int questionIndex);

        /**
         * 真题 再来一次
         *
         * @param recordId recordId
         */
        void startAgainExam(String recordId);

        /**
         * 智囊 再来一次
         *
         * @param examId examId
         */
        void startNumAgainExam(String examId);
    }

    interface View extends BaseViewI<SelfEvaluationEntity> {
        void setExamQuestion(ExamQuestionEntity entity, boolean isReady, String message);

        /**
         * 考试
         *
         * @param customExamEntityBean customExamEntityBean
         */
        void showExam(CreateCustomExamEntity customExamEntityBean);

    }
}
