/*
 * Presenter of a teacher's page (TeacherDetailActivity). The teacher loads behind the loading
 * view and a failure leaves the retry view (the screen's reload asks again). A page of questions
 * or courses reports its items, the total and whether more follow; a failed page reports
 * success=false so the screen rolls its page back. canComment asks the server whether the user
 * may rate the teacher.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.TeacherDetailContract;
import com.talrivel.saas.model.TeacherModel;
import com.talrivel.saas.util.LogUtils;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailContract.View> implements TeacherDetailContract.Presenter {
    private final TeacherModel mModel = new TeacherModel();
    /** Last totals reported, kept in the title when a later page fails. */
    private int questionTotal;
    private int courseTotal;

    @Override
    public void getTeacherDetail(int teacherId) {
        mView.showLoadingView();
        addSubscription(mModel.getTeacherDetail(teacherId).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showContentView();
                mView.setTeacherDetail(true, entity.getMessage(), entity.getEntity());
            } else {
                mView.showRetryView();
                mView.setTeacherDetail(false, entity.getMessage(), null);
            }
        }, throwable -> {
            mView.showNetErrorView();
            mView.setTeacherDetail(false, throwable.getMessage(), null);
            LogUtils.e("获取讲师详情异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getQuestionList(int teacherId, int currentPage) {
        addSubscription(mModel.getTeacherQuestion(teacherId, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                questionTotal = entity.getEntity().getTotal();
                mView.setQuestionList(true, entity.getMessage(), entity.getEntity().getList(), questionTotal, entity.getEntity().isHasNextPage());
            } else {
                mView.setQuestionList(false, entity.getMessage(), null, questionTotal, false);
            }
        }, throwable -> {
            mView.setQuestionList(false, throwable.getMessage(), null, questionTotal, false);
            LogUtils.e("获取讲师问答列表异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getCourseList(int teacherId, int currentPage) {
        addSubscription(mModel.getTeacherCourse(teacherId, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                courseTotal = entity.getEntity().getTotal();
                mView.setCourseList(true, entity.getMessage(), entity.getEntity().getList(), courseTotal, entity.getEntity().isHasNextPage());
            } else {
                mView.setCourseList(false, entity.getMessage(), null, courseTotal, false);
            }
        }, throwable -> {
            mView.setCourseList(false, throwable.getMessage(), null, courseTotal, false);
            LogUtils.e("获取讲师课程列表异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void canComment(int teacherId) {
        mView.showLoadingView();
        addSubscription(mModel.canComment(teacherId).subscribe(entity -> {
            mView.showContentView();
            mView.canComment(entity.isSuccess(), entity.getMessage());
        }, throwable -> {
            mView.showContentView();
            mView.canComment(false, "网络连接异常");
            LogUtils.e("检查讲师评价权限异常:" + throwable.getMessage());
        }));
    }
}
