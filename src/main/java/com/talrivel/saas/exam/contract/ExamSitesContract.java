/*
 * Links the exam subject pickers (ExamSubjectNewAct, ExamSubjectActivity) and the knowledge-point
 * practice (ExamPracticeActivity) to their presenter: the subject list arrives in showDataSuccess,
 * the saved choice in showSetSubjectSuccess (success or not, as the entity says), the chosen
 * subject in setSelectSubject (custom paper, ExamFreeTestPaperActivity), the knowledge points in setTestSite and a started practice in showExam; failures in showDataError. The added
 * View methods are empty defaults.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.ExamSitesEntity;

import java.util.List;

public interface ExamSitesContract {
    interface View extends BaseViewI<ExamSelectSubject> {
        default void showSetSubjectSuccess(ExamSelectSubject data) {
        }

        default void setTestSite(boolean success, String msg, List<ExamSitesEntity.EntityBean> points) {
        }

        default void showExam(CreateCustomExamEntity entity) {
        }

        /** name "major/subject", subjectIds the subject's id; failure when none is chosen. */
        default void setSelectSubject(boolean success, String name, String subjectIds) {
        }
    }

    interface Presenter {
        void getExamSubject();

        /** parentId 0 for a subject without a parent. */
        void setSubject(String parentId, String subjectId);

        void getTestSite(String subjectIds);

        void getSelectSubject();

        /** mode 1 exam, 2 practice; filtration "true" leaves out questions done before; number "1" 30, "2" 60, "3" all. */
        void startPointExam(String pointId, String subjectIds, int mode, String filtration, String number);
    }
}
