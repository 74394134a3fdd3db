/*
 * Requests of the report screens (ExamReportPresenter) and of the exam history
 * (ExamMyHistoryPresenter): a record's report, a new attempt at it (again, or only its wrong
 * questions), its questions page by page for the analysis, and the user's records. The report
 * methods send what the caller signed; getExamHistory signs its own fields. Scheduled as in
 * ExamBeginModel.
 */
package com.talrivel.saas.exam.model;

import static com.talrivel.saas.exam.model.ExamBeginModel.KEY;
import static com.talrivel.saas.exam.model.ExamBeginModel.api;
import static com.talrivel.saas.exam.model.ExamBeginModel.io;
import static com.talrivel.saas.exam.model.ExamBeginModel.sig;
import static com.talrivel.saas.exam.model.ExamBeginModel.sign;
import static com.talrivel.saas.exam.model.ExamBeginModel.ts;
import static com.talrivel.saas.exam.model.ExamBeginModel.uid;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;

import java.util.TreeMap;

import io.reactivex.Observable;

public class ExamReportModel {

    public Observable<SelfEvaluationEntity> getExamReport(String appKey, String sign, String timeStamp, String examRecordId, String userId) {
        return io(api().getExamReport(appKey, sign, timeStamp, examRecordId, userId));
    }

    public Observable<CreateCustomExamEntity> startAgainExam(String appKey, String sign, String timeStamp, String userId, String examRecordId) {
        return io(api().startAgainExam(appKey, sign, timeStamp, userId, examRecordId));
    }

    public Observable<CreateCustomExamEntity> startNumAgainExam(String appKey, String sign, String timeStamp, String userId, String examRecordId) {
        return io(api().startNumAgainExam(appKey, sign, timeStamp, userId, examRecordId));
    }

    public Observable<ExamQuestionEntity> getExamQuestion(String appKey, String sign, String timeStamp, String userId,
                                                         String type, String examRecordId, String currentPage) {
        return io(api().getExamQuestion(appKey, sign, timeStamp, userId, type, examRecordId, currentPage));
    }

    /** The user's records, newest first for order 1 (oldest first otherwise), of one kind (0 for all). */
    public Observable<ExamMyHistoryEntity> getExamHistory(int order, int type, int currentPage) {
        long u = uid();
        TreeMap<String, String> m = sign("userId", u, "order", order, "type", type, "currentPage", currentPage);
        return io(api().getExamHistory(KEY, sig(m), ts(m), u, order, type, currentPage));
    }
}
