/*
 * Wraps five course-detail and playback requests from RetrofitUtil.getDemoApi() as RxJava
 * Observables. Each method takes site code, secret key and token straight from the caller and
 * passes them on without building a signed parameter map. Every method runs the request on the IO
 * scheduler and delivers its result on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCourseDetailModel {
    /** 获取直播课程详情 */
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String siteCode, String secretKey, String token, long roomId, int userId, int method) {
        // Arguments go through unchanged and in the same order. subscribeOn(Schedulers.io()) keeps
        // the network work off the main thread, and observeOn hands the LiveCourseDetailEntity
        // back on the main thread, so subscribers can update views directly.
        return RetrofitUtil.getDemoApi().getLiveDetailData(siteCode, secretKey, token, roomId, userId, method)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取直播间数据 */
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail (String siteCode, String secretKey, String token, long roomId, int userId, int method) {
        // Takes the same credentials and arguments as getLiveDetailData and returns the same
        // entity type, but calls a different API endpoint.
        return RetrofitUtil.getDemoApi().getClassroomLiveDetail(siteCode, secretKey, token, roomId, userId, method)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取视频播放签名 */
    public Observable<PlayCheckEntity> getVideoPlaySign (String siteCode, String secretKey, String token, String fromId, String videoId, String currentCourseId, String userName, String ip, int method) {
        // Carries the most caller-supplied strings in the class, including userName and ip. All
        // are forwarded as given, and none is checked or defaulted here.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(siteCode, secretKey, token, fromId, videoId, currentCourseId, userName, ip, method)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取视频的加密code和accountId*/
    public Observable<PlayCodeInfoEntity> getVideoPlayCode (String siteCode, String secretKey, String token, String videoId) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(siteCode, secretKey, token, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 收藏 */
    public Observable<CourseCollectEntity> collectCourse (String siteCode, String secretKey, String token, String courseId, int userId) {
        return RetrofitUtil.getDemoApi().collectCourse(siteCode, secretKey, token, courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
