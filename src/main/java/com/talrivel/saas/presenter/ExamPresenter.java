/*
 * Presenter of the exam tab (ExamFragment). getSelectSubject reports the major and subject the
 * user practises (failure when none is chosen), getExamUserData the totals (a failure whose
 * message is the expired-login text asks the tab for the logout dialog), getExamChartData the
 * chart of one period. Requests go through ExamBeginModel.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ExamContract;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.LogUtils;

public class ExamPresenter extends BasePresenter<ExamContract.View> implements ExamContract.Presenter {
    private final ExamBeginModel mModel = new ExamBeginModel();

    @Override
    public void getSelectSubject() {
        addSubscription(mModel.getSelectSubject().subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null && !e.getEntity().isEmpty()
                    && e.getEntity().get(0).getChildSubjectList() != null && !e.getEntity().get(0).getChildSubjectList().isEmpty()) {
                mView.setSelectSubject(true, e.getMessage(), e.getEntity().get(0));
            } else {
                mView.setSelectSubject(false, e.getMessage(), null);
            }
        }, t -> {
            LogUtils.e("获取已选科目异常:" + t.getMessage());
            mView.setSelectSubject(false, t.getMessage(), null);
        }));
    }

    @Override
    public void getExamUserData() {
        addSubscription(mModel.getExamUserData().subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                mView.setExamUserData(true, e.getMessage(), e.getEntity(), false);
            } else {
                String logout = DemoApplication.getAppContext().getString(R.string.logout);
                mView.setExamUserData(false, e.getMessage(), null, logout.equals(e.getMessage()));
            }
        }, t -> {
            LogUtils.e("获取刷题数据异常:" + t.getMessage());
            mView.setExamUserData(false, t.getMessage(), null, false);
        }));
    }

    @Override
    public void getExamChartData(int period) {
        addSubscription(mModel.getExamCount(period).subscribe(
                e -> mView.setExamChartData(e.isSuccess(), e.getMessage(), e.getEntity()),
                t -> {
                    LogUtils.e("获取刷题图表异常:" + t.getMessage());
                    mView.setExamChartData(false, t.getMessage(), null);
                }));
    }
}
