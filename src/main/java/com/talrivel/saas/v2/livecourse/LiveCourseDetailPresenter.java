/*
 * Runs the detail screen's three network calls: fetching course details, toggling the collected
 * state and enrolling for free. Each public method shows the loading view and subscribes to an
 * Observable built by a private helper. On both the success path and the error path it restores
 * the content view before calling the one matching View callback. The helpers read the stored user
 * id, rebuild and sign the ParameterUtils parameters, run the request on an io thread and deliver
 * the result on the Android main thread. Subscriptions go through addSubscription, so the base
 * presenter keeps them.
 */
package com.talrivel.saas.v2.livecourse;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {

    @Override
    public void getCourseDetail(int courseId, int planId) {
        mView.showLoadingView();
        addSubscription(getDetail(courseId, planId).subscribe(courseDetailEntity -> {
            mView.showContentView();
            // A response counts as success only if isSuccess is true and it also carries an
            // entity; otherwise the view receives false and null instead of the response.
            if (courseDetailEntity.isSuccess() && courseDetailEntity.getEntity() != null) {
                mView.setCourseDetail(true, courseDetailEntity.getMessage(), courseDetailEntity);
            } else {
                mView.setCourseDetail(false, courseDetailEntity.getMessage(), null);
                LogUtils.e("获取直播课详情失败：" + courseDetailEntity.getMessage());
            }
        }, throwable -> {
            // Errors raised by the request end here; the throwable's message, which may be null,
            // becomes the view's message.
            mView.showContentView();
            mView.setCourseDetail(false, throwable.getMessage(), null);
            LogUtils.e("获取直播课详情异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void collectCourse(int courseId) {
        mView.showLoadingView();
        addSubscription(collect(courseId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The returned collected flag picks the result: true gives (true, 收藏成功) and false
                // gives (false, 取消收藏), so the view must use the message to tell a removal from a
                // failure.
                if (entity.getEntity().isCollected()) {
                    mView.courseCollected(true, "收藏成功");
                } else {
                    mView.courseCollected(false, "取消收藏");
                }
            } else {
                mView.courseCollected(false, entity.getMessage());
                LogUtils.e("收藏课程失败：" + entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.courseCollected(false, throwable.getMessage());
            LogUtils.e("收藏课程异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void buyForFree(int courseId) {
        mView.showLoadingView();
        addSubscription(buyFree(courseId).subscribe(entity -> {
            mView.showContentView();
            // Only isSuccess is checked here; the response's entity is not read.
            if (entity.isSuccess()) {
                mView.freePayResult(true, "报名成功");
            } else {
                mView.freePayResult(false, entity.getMessage());
                LogUtils.e("免费报名异常：" + entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.freePayResult(false, throwable.getMessage());
            LogUtils.e("免费报名失败：" + throwable.getMessage());
        }));
    }

    private Observable<CourseDetailEntity> getDetail(int courseId, int planId) {
        // The stored user id is sent both inside the signed parameters and as its own request
        // argument.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Reset comes first so the signed map holds only this request's parameters. The timestamp
        // is read from that same map, so the signature and the timestamp describe the same values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getCourseDetail("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, courseId, planId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<CourseCollectEntity> collect(int courseId) {
        // Here the user id goes to the API as a string, while getDetail and buyFree pass the long.
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().collectCourse("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<BaseBean> buyFree(int courseId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // For course 42 the order data is "42-COURSE-1".
        String shopData = courseId + "-COURSE-1";
        ParameterUtils.resetParams();
        // These values are passed again as plain arguments below. The signature is computed from
        // this map, so the map entries and the arguments must be changed together.
        ParameterUtils.putParams("payType", "FREE");
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", "APP");
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().buyForFree("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), "FREE", shopData, "APP", userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
