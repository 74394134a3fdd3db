/*
 * Links the second step of a custom paper (ExamFreeTestPaperNextActivity) to its presenter: the
 * question templates with their counts arrive in showDataSuccess, the created exam in showExam,
 * failures in showDataError.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionType;

public interface ExamFreeNextContract {
    interface View extends BaseViewI<QuestionType> {
        void showExam(CreateCustomExamEntity examEntity);
    }

    interface Presenter {
        void getExamQuestionType();

        /** custom: the CustomQuestionEntity rules as JSON. */
        void startExamFreeCustom(String custom);
    }
}
