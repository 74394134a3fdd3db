/*
 * Presenter of the small-class live list (ClassroomLiveListFragment): loads the filter subjects and
 * one page of small classes; a failed page is reported with a null list so the screen rolls its
 * page back. A new page request drops the answer of the one still loading.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassroomLiveListContract;
import com.talrivel.saas.model.CourseListModel;
import com.talrivel.saas.util.LogUtils;

import io.reactivex.disposables.Disposable;

public class ClassroomLiveListPresenter extends BasePresenter<ClassroomLiveListContract.View> implements ClassroomLiveListContract.Presenter {
    private final CourseListModel mModel = new CourseListModel();
    private Disposable listRequest;

    @Override
    public void getSubjectData() {
        addSubscription(mModel.getSubjectData().subscribe(
                entity -> mView.setSubjectData(entity.isSuccess(), entity.getMessage(), entity.getEntity()),
                throwable -> mView.setSubjectData(false, "网络连接异常", null)));
    }

    @Override
    public void getLiveList(String subjectId, String sortType, int currentPage) {
        if (listRequest != null) listRequest.dispose();
        addSubscription(listRequest = mModel.getClassroomLiveList(subjectId, sortType, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setLiveList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setLiveList(false, entity.getMessage(), null, false);
            }
        }, throwable -> {
            mView.setLiveList(false, "网络连接异常", null, false);
            LogUtils.e("获取小班课列表异常:" + throwable.getMessage());
        }));
    }
}
