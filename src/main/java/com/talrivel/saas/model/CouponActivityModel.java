/*
 * Forwards coupon requests with caller-supplied key, sign and timestamp to the demo API, each
 * Observable subscribing on the io scheduler and delivering on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponActivityModel {
    public Observable<CouponActivityEntity> getUsersCouponList(String key, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUsersCouponList(key, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 领取优惠券
     */
    public Observable<CourseCouponEntity> takeCourseCoupon(String key, String sign, String timeStamp, String userId, String couponId) {
        // userId fills the fourth position; CourseDetailModel calls the same five-argument API
        // method with a token there instead.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(key, sign, timeStamp, userId, couponId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
