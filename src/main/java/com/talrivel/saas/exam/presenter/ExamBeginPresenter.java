/*
 * Presenter of the exam screen (ExamBeginAcitivity). startExam opens a record (showDataSuccess, or
 * showExamErrorData with the server's reason: not bought, attempts used up, not logged in...),
 * getCourseExam makes the in-class exercise record of a lesson (same callbacks), getExamQuestion
 * loads one page of questions, getExamCard the answer card, saveQuestionRecord stores one answer
 * as soon as it is given, saveExamRecord hands in or leaves the record, saveCourseExam hands in an
 * in-class exercise and questionCollection toggles a question in the collection book. Requests go
 * through ExamBeginModel, signed here.
 */
package com.talrivel.saas.exam.presenter;

import static com.talrivel.saas.exam.model.ExamBeginModel.KEY;
import static com.talrivel.saas.exam.model.ExamBeginModel.sig;
import static com.talrivel.saas.exam.model.ExamBeginModel.sign;
import static com.talrivel.saas.exam.model.ExamBeginModel.ts;
import static com.talrivel.saas.exam.model.ExamBeginModel.uid;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamBeginContract;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.LogUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Holds no state beyond its model. For the signed requests, `sign` builds a `TreeMap` from
 * name/value pairs, and `sig(m)` and `ts(m)` are taken from that map. The same values then go to
 * the model alongside `KEY`, so a field sent without also being listed in `sign` is left out of
 * the map.
 */
public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {
    private final ExamBeginModel mModel = new ExamBeginModel();

    @Override
    public void startExam(String examRecordId) {
        // `Integer.parseInt` throws `NumberFormatException` on a non-numeric id, before the
        // loading view is shown or any request is made.
        open(mModel.startExam(Integer.parseInt(examRecordId)));
    }

    @Override
    public void getCourseExam(String courseId, String catalogId, int planId) {
        // The id is converted to text once, so the signed map and the request carry the same
        // string.
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("courseId", courseId, "catalogId", catalogId, "userId", u, "planId", planId);
        // Goes through `open` like `startExam`, so a lesson's exercise record reaches the View
        // through the same callbacks as an ordinary exam.
        open(mModel.getNewCourseExam(KEY, sig(m), ts(m), courseId, catalogId, u, planId));
    }

    /**
     * Shows the loading view first. On success it calls only `showDataSuccess` and never
     * `showContentView`, leaving the View to leave the loading state itself. A refusal restores
     * the content and passes the whole entity, so the View can read the server's message. A thrown
     * error only logs and shows the network error view.
     */
    private void open(Observable<ExamQusDetailsEntity> request) {
        mView.showLoadingView();
        addSubscription(request.subscribe(e -> {
            // A success flag without an entity counts as a refusal, so `showDataSuccess` is never
            // handed an empty record.
            if (e.isSuccess() && e.getEntity() != null) {
                mView.showDataSuccess(e);
            } else {
                mView.showContentView();
                mView.showExamErrorData(e);
            }
        }, t -> {
            LogUtils.e("开始考试异常:" + t.getMessage());
            mView.showNetErrorView();
        }));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        // All four values become strings up front so that the map and the request match. For
        // example, type 1, record 25 and page 2 are both signed and sent as "1", "25" and "2".
        String u = String.valueOf(uid()), t = String.valueOf(type), r = String.valueOf(examRecordId), p = String.valueOf(currentPage);
        TreeMap<String, String> m = sign("userId", u, "type", t, "examRecordId", r, "currentPage", p);
        // The View gets the entity and true only when there is both success and an entity;
        // otherwise it gets null and false. The server's message is passed on in both cases, and
        // the error path swaps in a fixed message.
        addSubscription(mModel.getExamQuestion(KEY, sig(m), ts(m), u, t, r, p).subscribe(
                e -> mView.setExamQuestion(e.isSuccess() && e.getEntity() != null ? e : null, e.isSuccess() && e.getEntity() != null, e.getMessage()),
                err -> {
                    LogUtils.e("获取试题异常:" + err.getMessage());
                    mView.setExamQuestion(null, false, "试题加载失败,请稍后重试");
                }));
    }

    @Override
    public void getExamCard(int examRecordId) {
        String u = String.valueOf(uid()), r = String.valueOf(examRecordId);
        TreeMap<String, String> m = sign("userId", u, "examRecordId", r);
        // No loading view is shown. A refusal and a network error both end in `showDataError`, the
        // first with the server's text and the second with a fixed one.
        addSubscription(mModel.getExamCard(KEY, sig(m), ts(m), u, r).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                mView.setExamCard(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("获取答题卡异常:" + t.getMessage());
            mView.showDataError("答题卡加载失败,请稍后重试");
        }));
    }

    /** status Constant.EXAM_FINISH hands the record in, EXAM_UN_FINISH leaves it to go on later. */
    @Override
    public void saveExamRecord(String examRecordId, String examTime, String status, int cheat) {
        // The loading view is shown, and both outcome paths call `showContentView` before
        // reporting, so the screen leaves the loading state whatever the result.
        mView.showLoadingView();
        String u = String.valueOf(uid());
        // `cheat` is signed as an int, while the other fields are signed as strings.
        TreeMap<String, String> m = sign("userId", u, "examRecordId", examRecordId, "examTime", examTime, "status", status, "cheat", cheat);
        addSubscription(mModel.saveExamRecord(KEY, sig(m), ts(m), u, examRecordId, examTime, status, cheat).subscribe(e -> {
            mView.showContentView();
            if (e.isSuccess() && e.getEntity() != null) {
                mView.saveExamRecordSuccess(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("保存考试记录异常:" + t.getMessage());
            mView.showContentView();
            mView.showDataError("服务器开小差了~~~,请稍后重试");
        }));
    }

    @Override
    public void questionCollection(long userId, int type, int examRecordId, int questionId) {
        // Uses the caller's `userId` instead of `uid()`. `isEntity` true means the question is now
        // collected and false means it was removed, and that choice picks the message.
        TreeMap<String, String> m = sign("userId", userId, "type", type, "examRecordId", examRecordId, "questionId", questionId);
        addSubscription(mModel.questionCollection(KEY, sig(m), ts(m), userId, type, examRecordId, questionId).subscribe(e -> {
            if (e.isSuccess()) {
                mView.questionCollection(true, e.isEntity() ? "收藏成功" : "取消收藏成功", e.isEntity());
            } else {
                mView.questionCollection(false, e.getMessage(), false);
            }
        }, t -> mView.questionCollection(false, "操作失败", false)));
    }

    @Override
    public void saveCourseExam(String courseId, String catalogId, String examRecordId) {
        // Unlike `saveExamRecord`, success here depends only on `isSuccess`, so `saveCourseExam`
        // may receive an entity without a body.
        mView.showLoadingView();
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("courseId", courseId, "catalogId", catalogId, "userId", u, "examRecordId", examRecordId);
        addSubscription(mModel.saveCourseExam(KEY, sig(m), ts(m), courseId, catalogId, u, examRecordId).subscribe(e -> {
            mView.showContentView();
            if (e.isSuccess()) {
                mView.saveCourseExam(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("随堂练习交卷异常:" + t.getMessage());
            mView.showContentView();
            mView.showDataError("随堂练习交卷异常,请稍后重试");
        }));
    }

    /** userAnswer: the AnswerBean as JSON, URL-encoded (UTF-8). */
    @Override
    public void saveQuestionRecord(String examRecordId, String questionRecordId, String userAnswer) {
        // No loading view is shown and nothing happens on success, so answers are saved in the
        // background; only refusals or network errors reach the View. `userAnswer` is signed in
        // the same encoded form in which it is sent.
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u, "examRecordId", examRecordId, "questionRecordId", questionRecordId, "userAnswer", userAnswer);
        addSubscription(mModel.saveQuestionRecord(KEY, sig(m), ts(m), u, examRecordId, questionRecordId, userAnswer).subscribe(e -> {
            if (!e.isSuccess()) mView.showDataError(e.getMessage());
        }, t -> mView.showDataError("答案保存失败,请检查网络")));
    }
}
