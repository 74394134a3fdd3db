/*
 * Presenter of CertificateActivity: loads the user's data (showUserInfo), then checks the real name
 * and resident id on the server. A passed check is kept under Constant.REAL_NAME / ID_NO (the face
 * check reads them) and reported by applyResult; a refused one by showDataError with the reason.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CertificateContract;
import com.talrivel.saas.model.PersonalCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

public class CertificatePresenter extends BasePresenter<CertificateContract.View> implements CertificateContract.Presenter {
    private final PersonalCenterModel mModel = new PersonalCenterModel();
    private final Context context;

    public CertificatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getUserInfo() {
        addSubscription(mModel.getUserData().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) mView.showUserInfo(entity);
            else mView.showDataError(entity.getMessage());
        }, error -> mView.showDataError(reason(error))));
    }

    @Override
    public void checkVertifyResult(String certNo, String realName) {
        String name = realName == null ? "" : realName.trim(), no = certNo == null ? "" : certNo.trim();
        if (TextUtils.isEmpty(name)) {
            mView.showDataError("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(no)) {
            mView.showDataError("请输入身份证号");
            return;
        }
        mView.showLoadingView();
        addSubscription(mModel.certificationCheck(name, no).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                PreferencesUtils.putString(context, Constant.REAL_NAME, name);
                PreferencesUtils.putString(context, Constant.ID_NO, no);
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, error -> {
            mView.showContentView();
            mView.showDataError(reason(error));
        }));
    }
}
