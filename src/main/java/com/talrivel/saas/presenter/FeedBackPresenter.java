/*
 * Presenter of the course rating (FeedBackActivity) and the teacher rating
 * (TeacherFeedBackActivity). Both send behind the loading view; a saved rating goes to
 * showDataSuccess (the screens post the refresh event and close), a refusal to showDataError for
 * a course and to commentResult for a teacher.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.model.FeedBackModel;
import com.talrivel.saas.util.LogUtils;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private final FeedBackModel mModel = new FeedBackModel();

    public FeedBackPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void commentCourse(String packId, String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        mView.showLoadingView();
        addSubscription(mModel.commentCourse(packId, courseId, catalogId, quality, teach, comment, feel).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("评价失败，请检查网络");
            LogUtils.e("课程评价异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void commentTeacher(String comment, int teach, int teacherId) {
        mView.showLoadingView();
        addSubscription(mModel.commentTeacher(comment, teach, teacherId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.commentResult(false, entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.commentResult(false, "评价失败，请检查网络");
            LogUtils.e("老师评价异常:" + throwable.getMessage());
        }));
    }
}
