/*
 * Request of the small-class catalog (LiveDetailNewCatalogFrgPresenter, ClassroomLiveCatalogV2Fragment):
 * the lessons of a live course with the user's progress, under the caller's key, sign and timestamp.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;

public class LiveDetailNewCatalogFrgModel {
    /** 直播/小班课目录 */
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String key, String sign, String timeStamp, long userId, int courseId, int planId) {
        return Params.io(RetrofitUtil.getDemoApi().getLiveDetailCatalogData(key, sign, timeStamp, userId, courseId, planId));
    }
}
