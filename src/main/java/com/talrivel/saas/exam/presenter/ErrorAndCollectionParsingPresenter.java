/*
 * Presenter of the mistake and collection books (ErrorFragment, CollectionFragment,
 * ErrorAndCollectionParsingActivity). List pages go to setList (failure with an empty list), the
 * analysis chain goes findQuestion -> findCurrentQuestionParsing(preview record id) ->
 * startQuestionParsing -> setQuestions per page, the book overviews to setBookInfo and a practice
 * made from a book to startBookExam. Network errors reach the same callbacks as failures.
 */
package com.talrivel.saas.exam.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ErrorAndCollectionParsingContract;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.model.ExamErrorTestModel;
import com.talrivel.saas.util.LogUtils;

import io.reactivex.Observable;

public class ErrorAndCollectionParsingPresenter extends BasePresenter<ErrorAndCollectionParsingContract.View>
        implements ErrorAndCollectionParsingContract.Presenter {
    private final ExamErrorTestModel mModel = new ExamErrorTestModel();

    @Override
    public void getErrorList(long userId, int orderType, int type, int currentPage) {
        // Both lists share the list handler; the boolean passed to getList picks the mistake or
        // collection endpoint.
        list(mModel.getList(true, userId, orderType, type, currentPage));
    }

    @Override
    public void getCollectionList(long userId, int orderType, int type, int currentPage) {
        list(mModel.getList(false, userId, orderType, type, currentPage));
    }

    private void list(Observable<ErrorAndCollectionEntity> request) {
        addSubscription(request.subscribe(e -> {
            // Success needs both the server flag and a non-null entity. Otherwise the view gets
            // failure, no next page and a null list, so it must handle a null list.
            if (e.isSuccess() && e.getEntity() != null) {
                mView.setList(true, e.getMessage(), e.getEntity().isHasNextPage(), e.getEntity().getExamList());
            } else {
                mView.setList(false, e.getMessage(), false, null);
            }
        }, t -> {
            // Network errors are logged, and the view receives the same failure shape with a
            // generic message.
            LogUtils.e("获取错题/收藏列表异常:" + t.getMessage());
            mView.setList(false, "网络连接异常,请稍后重试", false, null);
        }));
    }

    @Override
    public void findQuestion(long userId, int questionId) {
        addSubscription(mModel.findQuestion(userId, questionId).subscribe(e -> {
            boolean ok = e.isSuccess() && e.getEntity() != null;
            // When the lookup fails, 0 is passed as the preview record id, so the view must check
            // the flag before using the id.
            mView.findCurrentQuestionParsing(ok, e.getMessage(), ok ? e.getEntity().getId() : 0);
        }, t -> mView.findCurrentQuestionParsing(false, "网络连接异常,请稍后重试", 0)));
    }

    @Override
    public void startQuestionParsing(long userId, int examRecordId) {
        // The whole response is passed on even when success is false; only a network error sends
        // null.
        addSubscription(mModel.startQuestionParsing(userId, examRecordId).subscribe(
                e -> mView.startQuestionParsing(e.isSuccess() && e.getEntity() != null, e.getMessage(), e),
                t -> mView.startQuestionParsing(false, "网络连接异常,请稍后重试", null)));
    }

    @Override
    public void getQuestions(long userId, int examType, int examRecordId, int questionId, int currentPage) {
        addSubscription(mModel.getParsingQuestion(userId, examType, examRecordId, questionId, currentPage).subscribe(
                e -> mView.setQuestions(e.isSuccess() && e.getEntity() != null, e.getMessage(), e),
                t -> mView.setQuestions(false, "网络连接异常,请稍后重试", null)));
    }

    @Override
    public void getBookInfo(boolean error) {
        Observable<ErrorAndCollectionEntity.EntityBean> info = error
                ? mModel.getErrorInfo().map(e -> {
                    if (!e.isSuccess() || e.getEntity() == null) throw new IllegalStateException(e.getMessage());
                    return e.getEntity();
                })
                : mModel.getCollectionInfo().map(e -> {
                    if (!e.isSuccess() || e.getEntity() == null) throw new IllegalStateException(e.getMessage());
                    return e.getEntity();
                });
        // The instanceof test tells the two kinds of failure apart: a server failure shows its own
        // message, while anything else shows the generic network text. Both pass a null list.
        addSubscription(info.subscribe(e -> mView.setBookInfo(true, "", e.getExamList()),
                t -> mView.setBookInfo(false, t instanceof IllegalStateException ? t.getMessage() : "网络连接异常,请稍后重试", null)));
    }

    @Override
    public void startBookExam(boolean error, String subjectIds, int mode, int type, String number) {
        addSubscription(mModel.startBookExam(error, subjectIds, mode, type, number).subscribe(e -> {
            // The record is forwarded only when the start succeeded with an entity; otherwise null
            // goes with the message.
            boolean ok = e.isSuccess() && e.getEntity() != null;
            mView.startBookExam(ok, e.getMessage(), ok ? e.getEntity() : null);
        }, t -> mView.startBookExam(false, "网络连接异常,请稍后重试", null)));
    }
}
