/*
 * Presenter of the article list (InformationListActivity). The types load behind the loading view
 * and a failure leaves the retry view (its retry asks again). A page reports its items and whether
 * more follow, or a failure with a null list so the screen rolls its page back.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.InformationListContract;
import com.talrivel.saas.model.InformationModel;
import com.talrivel.saas.util.LogUtils;

public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements InformationListContract.Presenter {
    private final InformationModel mModel = new InformationModel();

    @Override
    public void getInformationType() {
        mView.showLoadingView();
        addSubscription(mModel.getInformationType().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showContentView();
                mView.setInformationType(entity.getEntity());
            } else {
                mView.showDataError(entity.getMessage());
                mView.showRetryView();
            }
        }, throwable -> {
            mView.showNetErrorView();
            LogUtils.e("获取资讯类型异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getInformationList(int typeId, int currentPage) {
        addSubscription(mModel.getInformationList(typeId, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setInformationList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setInformationList(false, entity.getMessage(), null, false);
            }
        }, throwable -> {
            mView.setInformationList(false, "网络连接异常", null, false);
            LogUtils.e("获取资讯列表异常:" + throwable.getMessage());
        }));
    }
}
