/*
 * Presenter of AllReplyActivity: pages the replies under one answer to a question and posts a
 * reply to it. A page goes to showDataSuccess, followed by applyResult when it was the last one;
 * a reply that went through reaches showCommentSuccess, so the screen reloads its first page.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.AllReplyContract;
import com.talrivel.saas.model.QuestionModel;
import com.talrivel.saas.util.LogUtils;

public class AllReplyPresenter extends BasePresenter<AllReplyContract.View> implements AllReplyContract.Presenter {
    private final QuestionModel mModel = new QuestionModel();

    public AllReplyPresenter(AllReplyContract.View view) {
        mView = view;
    }

    @Override
    public void getChildReplyListByReplyId(String replyId, String currentPage) {
        addSubscription(mModel.getChildReplyList(replyId, currentPage).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
                if (!entity.getEntity().isHasNextPage()) {
                    mView.applyResult();
                }
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showContentView();
            mView.showDataError("获取回复列表失败，请稍后重试");
            LogUtils.e("获取回复列表异常：" + e.getMessage());
        }));
    }

    @Override
    public void comment(String questionId, String content, String parentId, String toUserId) {
        addSubscription(mModel.comment(questionId, content, parentId, toUserId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showCommentSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showDataError("回复失败，请稍后重试");
            LogUtils.e("回复异常：" + e.getMessage());
        }));
    }
}
