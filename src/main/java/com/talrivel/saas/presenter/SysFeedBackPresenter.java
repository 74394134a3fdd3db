/*
 * Presenter of the app feedback screen (SysFeedBackActivity): uploads the compressed photos, then
 * (through the view) submits the text, contact and photo addresses. Both requests run behind the
 * loading view; an upload without addresses counts as failed.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SysFeedBackContract;
import com.talrivel.saas.model.FeedBackModel;
import com.talrivel.saas.util.LogUtils;

import java.io.File;
import java.util.List;

public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final FeedBackModel mModel = new FeedBackModel();

    @Override
    public void upLoadImage(List<File> files) {
        mView.showLoadingView();
        addSubscription(mModel.uploadImages(files).subscribe(entity -> {
            mView.showContentView();
            boolean ok = entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty();
            mView.imageUploaded(ok, ok ? entity.getMessage() : (entity.getMessage() == null ? "图片上传失败" : entity.getMessage()), ok ? entity : null);
        }, throwable -> {
            mView.showContentView();
            mView.imageUploaded(false, "图片上传失败，请检查网络", null);
            LogUtils.e("反馈图片上传异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void submitFeedback(String feedback, String contact, String imageUrls) {
        mView.showLoadingView();
        addSubscription(mModel.submitFeedback(feedback, contact, imageUrls).subscribe(entity -> {
            mView.showContentView();
            mView.feedbackSubmit(entity.isSuccess(), entity.getMessage());
        }, throwable -> {
            mView.showContentView();
            mView.feedbackSubmit(false, "提交失败，请检查网络");
            LogUtils.e("提交反馈异常:" + throwable.getMessage());
        }));
    }
}
