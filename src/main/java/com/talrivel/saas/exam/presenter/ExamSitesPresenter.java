/*
 * Presenter of the exam subject pickers and the knowledge-point practice. getExamSubject gives the
 * majors with their subjects (showDataSuccess, or showDataError and the retry view); setSubject
 * saves the picked subject and hands the answer, success or not, to showSetSubjectSuccess;
 * getSelectSubject reports the chosen subject; getTestSite lists a subject's knowledge points;
 * startPointExam makes a practice from one.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.LogUtils;

public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {
    private final ExamBeginModel mModel = new ExamBeginModel();

    public ExamSitesPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getExamSubject() {
        // There are four outcomes. A non-empty list shows the content. A success with a null or
        // empty list shows the empty view with a fixed text. A refusal shows the retry view and
        // the message. A thrown error shows only the network error view, with no message.
        mView.showLoadingView();
        addSubscription(mModel.getExamSubject().subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null && !e.getEntity().isEmpty()) {
                mView.showContentView();
                mView.showDataSuccess(e);
            } else if (e.isSuccess()) {
                mView.showEmptyView("暂无可选的专业科目");
            } else {
                mView.showRetryView();
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("获取考试科目异常:" + t.getMessage());
            mView.showNetErrorView();
        }));
    }

    @Override
    public void setSubject(String parentId, String subjectId) {
        // The server's answer and a network failure both reach `showSetSubjectSuccess`. For the
        // failure, a new `ExamSelectSubject` is built with only its message set, so the View
        // handles a single type.
        addSubscription(mModel.setSubject(subjectId).subscribe(e -> mView.showSetSubjectSuccess(e), t -> {
            LogUtils.e("保存考试科目异常:" + t.getMessage());
            ExamSelectSubject failed = new ExamSelectSubject();
            failed.setMessage("网络连接异常,请稍后重试");
            mView.showSetSubjectSuccess(failed);
        }));
    }

    @Override
    public void getTestSite(String subjectIds) {
        mView.showLoadingView();
        // The entity is passed even when the result is not ok, and the ok flag tells the View
        // whether to use it. A network error shows the retry view and passes null.
        addSubscription(mModel.getTestSite(subjectIds).subscribe(e -> {
            mView.showContentView();
            mView.setTestSite(e.isSuccess() && e.getEntity() != null, e.getMessage(), e.getEntity());
        }, t -> {
            LogUtils.e("获取考点异常:" + t.getMessage());
            mView.showRetryView();
            mView.setTestSite(false, "网络连接异常,请稍后重试", null);
        }));
    }

    @Override
    public void getSelectSubject() {
        addSubscription(mModel.getSelectSubject().subscribe(e -> {
            // Every list is checked before `get(0)`, so an empty major or subject list becomes a
            // failure rather than an exception.
            if (e.isSuccess() && e.getEntity() != null && !e.getEntity().isEmpty()
                    && e.getEntity().get(0).getChildSubjectList() != null && !e.getEntity().get(0).getChildSubjectList().isEmpty()) {
                ExamSelectSubject.EntityBean major = e.getEntity().get(0);
                ExamSelectSubject.EntityBean.ChildSubjectListBean subject = major.getChildSubjectList().get(0);
                // Only the first major and its first subject are used. The label joins their names
                // with "/", for example "Law/Civil Law", and the subject id is sent as a string.
                mView.setSelectSubject(true, major.getSubjectName() + "/" + subject.getSubjectName(), String.valueOf(subject.getId()));
            } else {
                mView.setSelectSubject(false, e.getMessage(), null);
            }
        }, t -> mView.setSelectSubject(false, "网络连接异常,请稍后重试", null)));
    }

    @Override
    public void startPointExam(String pointId, String subjectIds, int mode, String filtration, String number) {
        // No loading view is shown. `showExam` is reached only with an entity, and everything else
        // goes to `showDataError`.
        addSubscription(mModel.startPointExam(pointId, subjectIds, mode, filtration, number).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                mView.showExam(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("创建考点练习异常:" + t.getMessage());
            mView.showDataError("网络连接异常,请稍后重试");
        }));
    }
}
