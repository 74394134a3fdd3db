/*
 * Requests of the download picker (v2.download.DownloadSelectPresenter): a course's catalog, the
 * play check of one lesson (which yields the play sign, or refuses when the course is not bought)
 * and the play data for that sign. Key, sign and timestamp come from the caller.
 */
package com.talrivel.saas.v2.coursedetail.coursedir;

import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDirectoryModel {
    /** 课程目录 */
    public Observable<DirectoryEntity> getCourseDirectory(String key, String sign, String timeStamp, int buyCourseId, int courseId, long userId) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(key, sign, timeStamp, buyCourseId, courseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** 播放前检查，返回播放标识 */
    public Observable<PlayCheckEntity> getSourceSign(String key, String sign, String timeStamp, String buyCourseId, String courseId,
                                                     String catalogId, String prevCatalogId, String userId, int planId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(key, sign, timeStamp, courseId, catalogId, userId, buyCourseId, prevCatalogId, planId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** 根据播放标识获取资源数据 */
    public Observable<PlayCodeInfoEntity> getSourceData(String key, String sign, String timeStamp, String playSign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(key, sign, timeStamp, playSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
