/*
 * Wraps course detail, comment, free-order and coupon requests; every method passes the caller's
 * apiKey, sign, timestamp and usually a token straight to the demo API, running the call on the io
 * scheduler and delivering results on the Android main thread. No signing happens here, so sign
 * must already match the other arguments.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailModel {
    /**
     * 根据参数获取课程详情
     * */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String apiKey, String sign, String timeStamp, String token ,String userId, int courseId) {
        // courseId is an int here, while the other methods in this class take ids as Strings.
        return RetrofitUtil.getDemoApi().getCourseDetail(apiKey, sign, timeStamp, token,userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取评论
     * */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String apiKey, String sign, String timeStamp, String token, String id, String pageIndex, String pageSize) {
        // Paging values arrive as Strings and are forwarded without parsing or range checks.
        return RetrofitUtil.getDemoApi().getCourseComment(apiKey, sign, timeStamp, token, id, pageIndex, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 创建免费课程订单
     * */
    public Observable<PublicEntity> createFreeOrder(String apiKey, String sign, String timeStamp,String token ,String userId, String code, String remark) {
        // code and remark are passed through as given, with no checks in this method.
        return RetrofitUtil.getDemoApi().createFreeOrder( apiKey, sign, timeStamp, token,userId, code, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 课程优惠券列表
     */
    public Observable<CourseCouponEntity> getCourseCouponList(String key, String sign, String timeStamp, String token ,String courseId) {
        return RetrofitUtil.getDemoApi().getCourseCouponList(key, sign, timeStamp, token,courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 领取优惠券
     */
    public Observable<CourseCouponEntity> takeCourseCoupon(String apiKey, String sign, String timeStamp,String token
            , String couponId) {
        // token takes the fourth position, which CouponActivityModel fills with userId in the same
        // API call.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(apiKey, sign, timeStamp, token, couponId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
