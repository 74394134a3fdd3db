/*
 * Presenter of the wrong-question practice of one subject (ExamErrorTestActivity): asks the
 * server to make the practice record and hands it to showErrorExam; a refusal (no wrong questions,
 * not logged in) or a network error goes to showDataError.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamErrorTestContract;
import com.talrivel.saas.exam.model.ExamErrorTestModel;
import com.talrivel.saas.util.LogUtils;

public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {
    private final ExamErrorTestModel mModel = new ExamErrorTestModel();

    public ExamErrorTestPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void startErrorExam(String subjectIds, String mode) {
        mView.showLoadingView();
        addSubscription(mModel.startErrorExam(subjectIds, mode).subscribe(e -> {
            mView.showContentView();
            if (e.isSuccess() && e.getEntity() != null) {
                mView.showErrorExam(e);
            } else {
                mView.showDataError(e.getMessage());
            }
        }, t -> {
            LogUtils.e("创建错题练习异常:" + t.getMessage());
            mView.showContentView();
            mView.showDataError("网络连接异常,请稍后重试");
        }));
    }
}
