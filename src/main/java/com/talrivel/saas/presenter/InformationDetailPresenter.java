/*
 * Presenter of the article page (InformationDetailActivity): loads the article behind the loading
 * view. A failure leaves the retry view (the screen's reload asks again) and reports the message.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.InformationDetailContract;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.model.InformationModel;
import com.talrivel.saas.util.LogUtils;

/**
 * Loads one article behind the loading view and hands its text, recommendations and share data to
 * the view in a single call.
 */
public class InformationDetailPresenter extends BasePresenter<InformationDetailContract.View> implements InformationDetailContract.Presenter {
    private final InformationModel mModel = new InformationModel();

    @Override
    public void getInformationDetail(int articleId) {
        mView.showLoadingView();
        addSubscription(mModel.getInformationDetail(articleId).subscribe(entity -> {
            // The bean is read before the check, so a null entity leads to the failure branch.
            InformationDetailEntity.EntityBean bean = entity.getEntity();
            if (entity.isSuccess() && bean != null) {
                mView.showContentView();
                // Missing fields are softened: a null read count becomes "阅读 0", and null content
                // becomes "".
                mView.setInformationDetail(true, entity.getMessage(), bean.getRecommendList(), bean.getTitle(),
                        "阅读 " + (bean.getReadNum() == null ? "0" : bean.getReadNum()), bean.getContent() == null ? "" : bean.getContent(),
                        bean.getShareUrl(), bean.getShareSummary(), bean.getShareImageUrl());
            } else {
                // The retry view is shown before reporting, and every text field is passed as ""
                // so the view shows nothing from the failed load.
                mView.showRetryView();
                mView.setInformationDetail(false, entity.getMessage(), null, "", "", "", "", "", "");
            }
        }, throwable -> {
            mView.showRetryView();
            // A network failure gets a fixed message, and the exception is only logged.
            mView.setInformationDetail(false, "获取资讯详情失败，请检查网络", null, "", "", "", "", "", "");
            LogUtils.e("获取资讯详情异常:" + throwable.getMessage());
        }));
    }
}
