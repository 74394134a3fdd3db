/*
 * Presenter of the custom paper's second step (ExamFreeTestPaperNextActivity): loads the question
 * templates with how many questions each offers (showDataSuccess) and creates the custom exam from
 * the rules (showExam); refusals and network errors go to showDataError.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamFreeNextContract;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.LogUtils;

/**
 * Both requests show the loading view, log network errors and report through `showDataError`. They
 * differ in what stays on screen after a network error.
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {
    private final ExamBeginModel mModel = new ExamBeginModel();

    public ExamFreeNextPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getExamQuestionType() {
        mView.showLoadingView();
        // A refusal restores the content. A network error shows the retry view instead, so the
        // template list can be reloaded.
        addSubscription(mModel.getExamQuestionType().subscribe(e -> {
            mView.showContentView();
            if (e.isSuccess() && e.getEntity() != null) {
                mView.showDataSuccess(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("获取题型异常:" + t.getMessage());
            mView.showRetryView();
            mView.showDataError("网络连接异常,请稍后重试");
        }));
    }

    @Override
    public void startExamFreeCustom(String custom) {
        mView.showLoadingView();
        // `custom` is passed to the model unchanged. The content view is restored before either
        // outcome is reported, and `showExam` is reached only with an entity.
        addSubscription(mModel.startExamFreeCustom(custom).subscribe(e -> {
            mView.showContentView();
            if (e.isSuccess() && e.getEntity() != null) {
                mView.showExam(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("创建自由组卷异常:" + t.getMessage());
            mView.showContentView();
            mView.showDataError("网络连接异常,请稍后重试");
        }));
    }
}
