/*
 * Presenter of ProtocolActivity: loads the user agreement or the privacy policy (rich text) and
 * hands it to showDataSuccess, or the failure to showDataError.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ProtocolContract;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.model.SettingModel;

import io.reactivex.Observable;

public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {
    private final SettingModel mModel = new SettingModel();

    @Override
    public void getProtocol() {
        load(mModel.getProtocol());
    }

    @Override
    public void getPrivacy() {
        load(mModel.getPrivacy());
    }

    private void load(Observable<ProtocolEntity> request) {
        mView.showLoadingView();
        addSubscription(request.subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, error -> mView.showNetErrorView()));
    }
}
