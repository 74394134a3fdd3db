/*
 * Loads study-center data in two styles. Basic course data and the filtered course list use
 * caller-given siteId, appKey and token. Sub-course progress uses a signed ParameterUtils request
 * with the stored user id. All three return Observables that do the network work on the IO
 * scheduler and emit on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.entity.SubCourseStudyDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class StudyCenterModel {
    /** 我学的全部课程基础数据 */
    public Observable<StudyCenterEntity> getStudyCenterBasicData(String siteId, String appKey, String token, long userId) {
        return RetrofitUtil.getDemoApi().getStudyCenterBasicData(siteId, appKey, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取课程列表信息 */
    public Observable<StudyCenterEntity> getStudyCenterCourseList(String siteId, String appKey, String token, String type, String processing, String liveType, String courseId, long userId, int currentPage) {
        // type, processing, liveType and courseId are strings forwarded untouched. Empty or null
        // filters therefore reach the API exactly as the caller gave them.
        return RetrofitUtil.getDemoApi().getStudyCenterCourseList(siteId, appKey, token, type, processing, liveType, courseId, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取子课程的学习进度*/
    public Observable<SubCourseStudyDetailEntity> getSubCourseStudyDetail (int courseId) {
        //获取userId
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // The int courseId is signed under the key packageId and passed by position to
        // getSubCourseStudyDetail. Renaming the Java parameter does not change the signed key.
        ParameterUtils.putParams("packageId", String.valueOf(courseId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        // The stored userId is both signed and passed. The same courseId and userId values feed
        // the map and the call, so they cannot drift apart.
        return RetrofitUtil.getDemoApi().getSubCourseStudyDetail("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),courseId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
