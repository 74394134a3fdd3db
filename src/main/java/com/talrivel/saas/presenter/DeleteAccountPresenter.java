/*
 * Submits an account cancellation with a client key and a reason message through
 * DeleteAccountModel, unsigned. It reports the outcome to the view as a success flag and a
 * message.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DeleteAccountContract;
import com.talrivel.saas.model.DeleteAccountModel;
import com.talrivel.saas.util.LogUtils;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountContract.View>
        implements DeleteAccountContract.Presenter {

    private final DeleteAccountModel mModel;

    public DeleteAccountPresenter() {
        this.mModel = new DeleteAccountModel();
    }

    @Override
    public void deleteAccount(String clientKey, String logOffMessage) {
        // Loading is shown first, and both outcomes restore the content view before reporting.
        mView.showLoadingView();
        addSubscription(mModel.cancellation(clientKey, logOffMessage).subscribe(publicEntity -> {
            mView.showContentView();
            mView.accountDeleted(publicEntity.isSuccess(), publicEntity.getMessage());
        }, throwable -> {
            mView.showContentView();
            // An exception counts as a failed cancellation and is passed on with its message, then
            // logged.
            mView.accountDeleted(false, throwable.getMessage());
            LogUtils.e("注销账号异常：" + throwable.getMessage());
        }));
    }

}
