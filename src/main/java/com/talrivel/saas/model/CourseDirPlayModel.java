/*
 * Wraps requests for package course lists, course details, the chapter directory, the play sign
 * and play code, the shop switch and collecting a course. Each call forwards caller-supplied key,
 * sign and timestamp to the demo API, subscribes on the io scheduler and delivers on the Android
 * main thread. The play sign and play code methods call the same API methods that AudioPlayModel
 * uses.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDirPlayModel {
    /**
     * 根据课程ID获取课程列表集合
     */
    public Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(String key, String sign, String timeStamp, String token
            , String packageId) {
        return RetrofitUtil.getDemoApi().getPackageCourseLit(key, sign, timeStamp, token, packageId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据参数获取课程详情
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String key, String sign, String timeStamp, String token, String userId, int courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(key, sign, timeStamp, token, userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据课程ID获课程目录
     * */
    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String key, String sign, String timeStamp ,String token,  String classId, String userId, int clientType) {
        // Only this request takes clientType, an int forwarded as given after classId and userId.
        return RetrofitUtil.getDemoApi().getCourseDirectory(key, sign, timeStamp, token,classId,userId,clientType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取播放加密的标识
     */
    public Observable<PlayCheckEntity> getVideoPlaySign(String key, String sign, String timeStamp, String token
            , String packageId,String couId, String chapterId, String classId, int courseId) {
        // The nine arguments go in this method's own order; AudioPlayModel sends a different set
        // (courseId, chapterId, source, userId, classId, sourceType) to the same API method, so
        // what lands in each slot depends on which model makes the call.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(key, sign, timeStamp, token,packageId, couId,chapterId,classId,courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取播放加密数据
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String key, String sign, String timeStamp, String token) {
        // token is passed in the fourth slot, where AudioPlayModel.getSourceData passes source.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(key, sign, timeStamp, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ShopSwitchEntity> getShopSwitch(String key, String sign, String timeStamp) {
        // Unlike the other requests here, this one carries no token, only key, sign and timestamp.
        return RetrofitUtil.getDemoApi().getShopSwitch(key, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏课程
     * */
    public Observable<CourseCollectEntity> collectCourse(String key, String sign, String timeStamp, String token , int courseId) {
        // courseId is an int, as in getCourseDetail, while packageId and chapter ids elsewhere are
        // Strings.
        return RetrofitUtil.getDemoApi().collectCourse(key, sign, timeStamp, token,courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
