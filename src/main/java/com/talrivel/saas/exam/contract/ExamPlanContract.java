/*
 * Links the exam plan screens to their presenter. It covers the plan list with subject and year
 * filters, starting, continuing and responding to a plan, and identity and face checks before an
 * exam. It also covers downloading a file with progress reports. Every method on both sides has an
 * empty default, so a screen overrides only what it needs, and a presenter call that is not
 * overridden does nothing.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ExamPlanContract {
    interface View extends BaseViewI<ExamPlanEntity> {

        default void setExamPlan(boolean isReady, String message, List<ExamPlanEntity.EntityBean.ListBean> list, boolean isEmpty) {
        }

        default void setSubjectData(Map<String, List<SubjectTypeEntity.EntityBean>> data) {
        }

        default void showYearFilter(boolean canShow, boolean year1) {
        }

        default void setExamQuestion(boolean isReady, String message, ExamQuestionEntity entity, int examId, int examRecordId) {
        }

        default void examPlanStart(boolean isReady, String message, int examPlanId) {
        }

        default void examPlanContinue(boolean isReady, String message, int examPlanId, boolean isMoni) {
        }

        default void respondExamPlanResult(boolean isReady, String message, int examPlanId) {
        }

        /**
         * The callback returns every identifier that needCheckFace received, so the screen can go
         * on to the exam without storing them itself.
         */
        default void isNeedCheckFace(boolean isReady, String message, String examType, String source, int courseId, int examId, int examPlanId, String examName, boolean needCheck, int examRecordId) {
        }

        /**
         * userChecked passes on the needCheck, examKind and phone values given to checkUser,
         * together with the resolved user name and id.
         */
        default void userChecked(boolean isReady, String message, boolean checked, int examPlanId, String userName, int userId, int needCheck, int examKind, String phone) {
        }

        default void downloadProgress(int downloadProgress) {
        }

        /**
         * Download callbacks go with downloadFile and downloadCancel below; downloadReady carries
         * the file, its path and the isReady and message result.
         */
        default void downloadStart() {
        }

        default void downloadReady(File file, String path, boolean isReady, String message) {
        }
    }

    interface Presenter {

        default void getExamPlan(String keyword, String sort, String type, String status, int currentPage) {
        }

        default void getSubjectType() {
        }

        default void getExamQuestion(int examId, int examRecordId, int questionId) {
        }

        /**
         * Start takes the list position and plan type, while continue takes the position and an
         * isNew flag.
         */
        default void startExamPlan(int examPlanId, int postion, int examPlanType) {
        }

        default void continueExamPlan(int examPlanId, int postion, boolean isNew) {
        }

        default void respondExamPlan(int examPlanId, int examKind) {
        }

        default void checkUser(int courseId, String examType, int examPlanId, int needCheck, int examKind, String phone) {
        }

        default void needCheckFace(int courseId, String examType, String examName, String examSource, int examId, int examPlanId, int examRecordId) {
        }

        default void downloadFile(String hlsId, String name, File file) {
        }

        /**
         * The default does nothing, so cancelling works only where a presenter overrides it.
         */
        default void downloadCancel() {
        }

        default void getShopSwitch() {
        }
    }
}
