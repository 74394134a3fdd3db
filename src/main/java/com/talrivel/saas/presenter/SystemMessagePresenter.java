/*
 * Presenter of the system messages (SystemMessageFragment). A page reports its rows and whether
 * more follow, or a failure with a null list. Marking read and deleting send the ids comma-joined
 * behind the loading view and report the same ids back so the view updates those rows.
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SystemMessageContract;
import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.model.SystemMessageModel;
import com.talrivel.saas.util.LogUtils;

import java.util.List;

import io.reactivex.Observable;

public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.View> implements SystemMessageContract.Presenter {
    private final SystemMessageModel mModel = new SystemMessageModel();

    @Override
    public void getMessageList(String order, String context, int currentPage) {
        addSubscription(mModel.getMessageList(order, context, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setMessageList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setMessageList(false, entity.getMessage(), null, false);
            }
        }, throwable -> {
            mView.setMessageList(false, "网络连接异常", null, false);
            LogUtils.e("获取系统消息异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void readMessages(List<Integer> ids) {
        change(mModel.readMessages(TextUtils.join(",", ids)), ids, false);
    }

    @Override
    public void removeMessages(List<Integer> ids) {
        change(mModel.removeMessages(TextUtils.join(",", ids)), ids, true);
    }

    private void change(Observable<MsgEntity> request, List<Integer> ids, boolean removed) {
        mView.showLoadingView();
        addSubscription(request.subscribe(entity -> {
            mView.showContentView();
            mView.messagesChanged(entity.isSuccess(), entity.getMessage(), ids, removed);
        }, throwable -> {
            mView.showContentView();
            mView.messagesChanged(false, "操作失败，请检查网络", ids, removed);
            LogUtils.e("修改系统消息异常:" + throwable.getMessage());
        }));
    }
}
