/*
 * Loads the current user's coupons and claims coupons for them through CouponActivityModel. Each
 * request is signed with the shared ParameterUtils map and its result is reported to the view. The
 * user id is read from preferences through the inherited context and sent as text. Both flows
 * restore the content view before calling back, on success and on error.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CouponActivityContract;
import com.talrivel.saas.model.CouponActivityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.View> implements CouponActivityContract.Presenter {


    private final CouponActivityModel mModel;

    public CouponActivityPresenter(){
        mModel = new CouponActivityModel();
    }

    @Override
    public void getCouponList() {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));

        // Cleared before filling so that no key from another request enters this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        TreeMap<String,Object> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUsersCouponList("YOUR_APP_SECRET",ParameterUtils.getSign(paramsMap),(String) paramsMap.get(Constant.TIME_STAMP),userId)
                .subscribe( entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()){
                        // A successful response with a null or empty list is reported as a failure
                        // with a fixed no-coupons message, so setCouponList(true, ...) only ever
                        // receives a non-empty list.
                        if (entity.getEntity() == null || entity.getEntity().isEmpty()){
                            mView.setCouponList(false,"暂无优惠卷",null);
                        }else{
                            mView.setCouponList(true,entity.getMessage(),entity.getEntity());
                        }
                    }else{
                        mView.setCouponList(false,entity.getMessage(),null);
                    }
                },e -> {
                    mView.showContentView();
                    mView.setCouponList(false,e.getMessage(),null);
                    Log.e("demoError","获取优惠卷列表异常：" +e.getMessage());
                }));
    }

    @Override
    public void takeCoupon(String couponIds,int position,boolean isCheck) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        // couponIds is signed and sent as a single string, unchanged.
        ParameterUtils.putParams("couponIds",couponIds);
        TreeMap<String,Object> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.takeCourseCoupon("YOUR_APP_SECRET",ParameterUtils.getSign(paramsMap),(String) paramsMap.get(Constant.TIME_STAMP),userId,couponIds)
                .subscribe( entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()){
                        // position and isCheck are never sent; they tell the view which row the
                        // result belongs to. isCheck survives only on success, and every failure
                        // reports false.
                        mView.onTakeCoupon(true,entity.getMessage(),position,isCheck);
                    }else{
                        mView.onTakeCoupon(false,entity.getMessage(),position,false);
                    }
                },e -> {
                    mView.showContentView();
                    mView.onTakeCoupon(false,e.getMessage(),position,false);
                    Log.e("demoError","领取优惠卷异常：" +e.getMessage());
                }));
    }
}
