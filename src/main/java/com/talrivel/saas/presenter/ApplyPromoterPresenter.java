/*
 * Shows a loader, then either fetches the promoter applicant count or submits the stored user's
 * promoter application through ApplyPromoterModel, and reports the outcome to the view. Each
 * request is registered with addSubscription, and both the success and error paths restore the
 * content view first.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ApplyPromoterContract;
import com.talrivel.saas.model.ApplyPromoterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * 我要推广p
 */

public class ApplyPromoterPresenter extends BasePresenter<ApplyPromoterContract.View>
    implements ApplyPromoterContract.Presenter {

  private final ApplyPromoterModel mModel;

  public ApplyPromoterPresenter() {
    mModel = new ApplyPromoterModel();
  }

  @Override public void getApplyCount() {
    //获取推广员申请人数
    mView.showLoadingView();
    // A failed response only restores the content view, and setApplyCount runs only on success.
    // The entity is turned into text, so 12 arrives as "12".
    addSubscription(mModel.getApplyCount().subscribe(bean -> {
      mView.showContentView();
      if (bean.isSuccess()) {
        mView.setApplyCount(String.valueOf(bean.getEntity()));
      }
    }, e -> {
      mView.showContentView();
      LogUtils.e("获取推广员申请人数异常：" + e.getMessage());
    }));
  }

  @Override public void applyPromoter() {
    //申请推广员
    mView.showLoadingView();
    long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    addSubscription(mModel.applyPromoter(userId).subscribe(entity -> {
      mView.showContentView();
      mView.promoterApplied(entity.isSuccess(), entity.getMessage());
    }, e -> {
      mView.showContentView();
      mView.promoterApplied(false, e.getMessage());
      LogUtils.e("申请成为推广员异常:" + e.getMessage());
    }));
  }
}
