/*
 * Presenter of the exam history (ExamMyHistoryActivity): pages of the user's records (setHistory,
 * failure with an empty list) and a new attempt at a finished record (showExam, or showDataError).
 */
package com.talrivel.saas.exam.presenter;

import static com.talrivel.saas.exam.model.ExamBeginModel.KEY;
import static com.talrivel.saas.exam.model.ExamBeginModel.sig;
import static com.talrivel.saas.exam.model.ExamBeginModel.sign;
import static com.talrivel.saas.exam.model.ExamBeginModel.ts;
import static com.talrivel.saas.exam.model.ExamBeginModel.uid;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamMyHistoryContract;
import com.talrivel.saas.exam.model.ExamReportModel;

import java.util.TreeMap;

public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements ExamMyHistoryContract.Presenter {
    private final ExamReportModel mModel = new ExamReportModel();

    @Override
    public void getExamHistory(int order, int type, int currentPage) {
        // No loading view is shown, and the caller drives paging through `currentPage`. A failure
        // passes a null list and `hasNextPage` false, so a failed page does not invite the next
        // one.
        addSubscription(mModel.getExamHistory(order, type, currentPage).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                mView.setHistory(true, e.getMessage(), e.getEntity().getList(), e.getEntity().isHasNextPage());
            } else {
                mView.setHistory(false, e.getMessage(), null, false);
            }
        }, t -> mView.setHistory(false, "网络连接异常,请稍后重试", null, false)));
    }

    @Override
    public void startAgainExam(int examRecordId) {
        // The user id and record id are converted to strings once, so the signed map and the
        // request match.
        String u = String.valueOf(uid()), r = String.valueOf(examRecordId);
        TreeMap<String, String> m = sign("userId", u, "examRecordId", r);
        // A success without an entity counts as a refusal, so `showExam` always receives a record
        // to open.
        addSubscription(mModel.startAgainExam(KEY, sig(m), ts(m), u, r).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                mView.showExam(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> mView.showDataError("网络连接异常,请稍后重试")));
    }
}
