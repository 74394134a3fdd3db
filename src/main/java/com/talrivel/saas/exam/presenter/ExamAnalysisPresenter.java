/*
 * Presenter of the question analysis (ExamAnalysisActivity) and the note editor
 * (AddMarksActivity): toggles a question in the collection book, stores a self-marked score and
 * ends the self-marking of a record, and saves a note on an answered question. Each answer reaches
 * the View method of its kind; network errors count as failures.
 */
package com.talrivel.saas.exam.presenter;

import static com.talrivel.saas.exam.model.ExamBeginModel.KEY;
import static com.talrivel.saas.exam.model.ExamBeginModel.sig;
import static com.talrivel.saas.exam.model.ExamBeginModel.sign;
import static com.talrivel.saas.exam.model.ExamBeginModel.ts;
import static com.talrivel.saas.exam.model.ExamBeginModel.uid;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamAnalysisContract;
import com.talrivel.saas.exam.model.ExamBeginModel;

import java.util.TreeMap;

public class ExamAnalysisPresenter extends BasePresenter<ExamAnalysisContract.View> implements ExamAnalysisContract.Presenter {
    private static final String NET_ERROR = "网络连接异常,请稍后重试";
    private final ExamBeginModel mModel = new ExamBeginModel();

    @Override
    public void questionCollection(int type, int examRecordId, int questionId) {
        long u = uid();
        TreeMap<String, String> m = sign("userId", u, "type", type, "examRecordId", examRecordId, "questionId", questionId);
        addSubscription(mModel.questionCollection(KEY, sig(m), ts(m), u, type, examRecordId, questionId).subscribe(
                e -> mView.questionCollection(e.isSuccess(), e.isSuccess() ? (e.isEntity() ? "收藏成功" : "取消收藏成功") : e.getMessage(), e.isEntity()),
                t -> mView.questionCollection(false, "操作失败", false)));
    }

    @Override
    public void examMarkScore(int questionRecordId, int type, int index, int score) {
        addSubscription(mModel.examMarkScore(questionRecordId, type, index, score).subscribe(
                e -> mView.markScored(e.isSuccess(), e.getMessage()), t -> mView.markScored(false, NET_ERROR)));
    }

    @Override
    public void examMark(int examRecordId) {
        mView.showLoadingView();
        addSubscription(mModel.examMark(examRecordId).subscribe(e -> {
            mView.showContentView();
            mView.markFinished(e.isSuccess(), e.getMessage());
        }, t -> {
            mView.showContentView();
            mView.markFinished(false, NET_ERROR);
        }));
    }

    @Override
    public void addExamMarks(String note, long questionRecordId) {
        addSubscription(mModel.addExamMarks(note, questionRecordId).subscribe(
                e -> mView.noteSaved(e.isSuccess(), e.getMessage(), note), t -> mView.noteSaved(false, NET_ERROR, note)));
    }
}
