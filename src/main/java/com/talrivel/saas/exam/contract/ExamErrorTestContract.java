/*
 * Links the wrong-question practice of one subject (ExamErrorTestActivity) to its presenter: the
 * created exam comes back in showErrorExam, a refusal in showDataError.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionContentEntity;

public interface ExamErrorTestContract {
    interface View extends BaseViewI<QuestionContentEntity> {
        void showErrorExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        /** mode "1" in order, "2" at random, "3" most often wrong first. */
        void startErrorExam(String subjectIds, String mode);
    }
}
