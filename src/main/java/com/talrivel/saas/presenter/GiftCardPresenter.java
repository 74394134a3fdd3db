/*
 * Presenter of the gift-card tab (GiftCardFragment): loads one page of the user's activated cards
 * and activates a card by number and password (its amount goes into the account balance). Empty
 * input is refused here with "请输入卡号和密码".
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.GiftCardContract;
import com.talrivel.saas.model.CouponModel;
import com.talrivel.saas.util.LogUtils;

public class GiftCardPresenter extends BasePresenter<GiftCardContract.View> implements GiftCardContract.Presenter {
    private final CouponModel mModel = new CouponModel();

    @Override
    public void getGiftCardList(int currentPage) {
        addSubscription(mModel.getGiftCardList(currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setGiftCardList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setGiftCardList(false, entity.getMessage(), null, false);
            }
        }, e -> {
            mView.setGiftCardList(false, "网络连接异常", null, false);
            LogUtils.e("获取礼卡列表异常:" + e.getMessage());
        }));
    }

    @Override
    public void activationCard(String code, String codePwd) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(codePwd)) {
            mView.onActivateCard(false, "请输入卡号和密码");
            return;
        }
        mView.showLoadingView();
        addSubscription(mModel.activationCard(code.trim(), codePwd.trim()).subscribe(entity -> {
            mView.showContentView();
            mView.onActivateCard(entity.isSuccess(), entity.getMessage());
        }, e -> {
            mView.showContentView();
            mView.onActivateCard(false, "网络连接异常");
        }));
    }
}
