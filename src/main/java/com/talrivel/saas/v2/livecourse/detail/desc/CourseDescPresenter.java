/*
 * Requests a course's coupons and takes coupons for the current user, reporting each outcome to
 * the view. Each public method subscribes to a private builder that signs the parameters, runs the
 * call on the io scheduler and delivers the result on the Android main thread, so the view
 * callbacks run there. Success, server failure and thrown error each end in exactly one view
 * callback, and failures are also logged.
 */
package com.talrivel.saas.v2.livecourse.detail.desc;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class CourseDescPresenter extends BasePresenter<CourseDescContract.View> implements CourseDescContract.Presenter {
    @Override
    public void getCourseCoupon(int courseId) {
        addSubscription(getCoupon(courseId)
                .subscribe(data -> {
                    // A success flag with a null entity still counts as a failure; failures send a
                    // null list, which the view skips by checking success first.
                    if (data.isSuccess() && data.getEntity() != null) {
                        mView.setCourseCoupon(true, data.getMessage(), data.getEntity());
                    } else {
                        mView.setCourseCoupon(false, data.getMessage(), null);
                        LogUtils.e("获取课程优惠券失败：" + data.getMessage());
                    }

                }, throwable -> {
                    mView.setCourseCoupon(false, throwable.getMessage(), null);
                    LogUtils.e("获取课程优惠券异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void takeCoupon(String couponIds, int position) {
        addSubscription(takeCoupon(couponIds)
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        // The position is carried through untouched and returned only on success;
                        // failures send 0, which the view ignores because success is false.
                        mView.couponHasTaken(true, data.getMessage(), position);
                    } else {
                        mView.couponHasTaken(false, data.getMessage(), 0);
                        LogUtils.e("领取优惠券失败：" + data.getMessage());
                    }

                }, throwable -> {
                    mView.couponHasTaken(false, throwable.getMessage(), 0);
                    LogUtils.e("领取优惠券异常：" + throwable.getMessage());
                }));
    }

    /**
     * Builds a signed detail request for a course and plan, in the same way as the coupon
     * requests.
     */
    private Observable<CourseDetailEntity> getDetail(int courseId, int planId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // ParameterUtils holds the parameters between calls, so each builder runs reset, puts,
        // sorted map and then sign, in that order. The timestamp sent is read back from that map
        // under Constant.TIME_STAMP, and the signature is computed from the same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> sortMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi()
                .getCourseDetail("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(sortMap), sortMap.get(Constant.TIME_STAMP), userId, courseId, planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<CourseCouponEntity> getCoupon(int courseId) {
        // userId is read from preferences at call time, so a change of login takes effect on the
        // next request.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> sortMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi()
                .getCourseCoupon("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(sortMap), sortMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * couponIds goes unchanged both into the signed map and into its own request argument, so the
     * two always agree.
     */
    private Observable<CourseCouponEntity> takeCoupon(String couponIds) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("couponIds", couponIds);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> sortMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi()
                .takeUserCoupon("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(sortMap), sortMap.get(Constant.TIME_STAMP), couponIds, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
