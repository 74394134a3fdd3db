/*
 * Presenter of the teacher list (TeacherListFragment): asks for one page and reports it, or a
 * failure (server refusal or no connection) with a null list so the screen rolls its page back.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.TeacherListContract;
import com.talrivel.saas.model.TeacherModel;
import com.talrivel.saas.util.LogUtils;

public class TeacherListPresenter extends BasePresenter<TeacherListContract.View> implements TeacherListContract.Presenter {
    private final TeacherModel mModel = new TeacherModel();

    @Override
    public void getExpertList(int currentPage) {
        addSubscription(mModel.getTeacherList(currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setExpertList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setExpertList(false, entity.getMessage(), null, false);
            }
        }, throwable -> {
            mView.setExpertList(false, "网络连接异常", null, false);
            LogUtils.e("获取讲师列表异常:" + throwable.getMessage());
        }));
    }
}
