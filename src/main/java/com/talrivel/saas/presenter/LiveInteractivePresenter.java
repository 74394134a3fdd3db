/*
 * Presenter of a course's interaction section (LiveInteractiveV2Fragment, CourseInteractiveFragment):
 * the linked classes fill the class row (a failure just ends the loading state through
 * applyResult), the survey forms decide whether the form entry shows.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveInteractiveContract;
import com.talrivel.saas.model.LiveInteractiveModel;
import com.talrivel.saas.util.LogUtils;

public class LiveInteractivePresenter extends BasePresenter<LiveInteractiveContract.View> implements LiveInteractiveContract.Presenter {
    private final LiveInteractiveModel mModel = new LiveInteractiveModel();

    @Override
    public void getClassBindingCourse(String courseId) {
        addSubscription(mModel.getClassBindingCourse(courseId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.setClassBindingCourse(entity.getEntity());
            } else {
                mView.applyResult();
            }
        }, throwable -> {
            LogUtils.e("获取课程关联班级异常:" + throwable.getMessage());
            mView.applyResult();
        }));
    }

    @Override
    public void getCourseForm(int courseId) {
        addSubscription(mModel.getCourseForm(courseId).subscribe(
                entity -> mView.getCourseForm(entity.isSuccess(), entity.getMessage(), entity.getEntity()),
                throwable -> mView.getCourseForm(false, "网络连接异常", null)));
    }
}
