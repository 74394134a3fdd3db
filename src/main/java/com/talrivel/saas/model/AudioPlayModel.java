/*
 * Thin wrappers for audio playback requests; unlike the models that use ParameterUtils, the caller
 * must supply an already computed key, sign and timestamp, which are forwarded unchanged.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AudioPlayModel {

    /**
     * Directory results are paged by pageIndex and pageSize for the one courseId given.
     */
    public Observable<DirectoryEntity> getCourseDirectory(String key, String sign, String timeStamp, int pageIndex, int pageSize, long courseId) {
        return RetrofitUtil.getDemoApi().getAudioDirectory(key, sign, timeStamp, pageIndex, pageSize, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<PlayCheckEntity> getSourceSign(String key, String sign, String timeStamp, String userId, String courseId, String chapterId
            , String classId, String source, int sourceType) {
        // Arguments are forwarded in a different order from this method's parameters: courseId,
        // chapterId, source, userId, classId, then sourceType, so the API method's signature, not
        // this list, decides what each value means.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(key, sign, timeStamp, courseId, chapterId, source, userId, classId, sourceType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<PlayCodeInfoEntity> getSourceData(String key, String sign, String timeStamp, String source) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(key, sign, timeStamp, source)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
