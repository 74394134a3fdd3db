/*
 * Requests of the home tab (HomeFragment): banner, notices and subjects, course sections, free open
 * classes, the user's last played course, and booking an open class.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Builds the signed, scheduled requests of the home tab. Requests with no fields sign an empty
 * pair list, so their map holds only what ParameterUtils adds itself, such as the timestamp read
 * by Params.time. The user-specific requests sign and send the stored id.
 */
public class HomeModel {
    public Observable<HomeBannerEntity> getBanner() {
        // With no pairs the loop in Params.sign runs zero times, so only the reset and the map
        // read happen.
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getBanner(Params.KEY, Params.sign(map), Params.time(map)));
    }

    public Observable<HomeNoticeAndSubjectEntity> getNoticeAndSubject() {
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getNoticeAndSubject(Params.KEY, Params.sign(map), Params.time(map)));
    }

    public Observable<HomeCourseEntity> getHomeCourse() {
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getHomeCourse(Params.KEY, Params.sign(map), Params.time(map)));
    }

    /** 公开课列表，带当前用户的预约状态 */
    public Observable<HomeFreeLiveEntity> getFreeLive() {
        long userId = Params.userId();
        // The id is signed and sent as the same long; with nothing stored it is Params.userId's
        // default.
        TreeMap<String, String> map = Params.sign("userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().getFreeLive(Params.KEY, Params.sign(map), Params.time(map), userId));
    }

    /** 最近播放的课程 */
    public Observable<HomeLastPlayHistoryEntity> getLastPlayHistory() {
        long userId = Params.userId();
        TreeMap<String, String> map = Params.sign("userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().getLastPlayHistory(Params.KEY, Params.sign(map), Params.time(map), userId));
    }

    /** 预约公开课 */
    public Observable<PublicEntity> bespeakOpen(int openId) {
        // Converted once so the signed and the sent string match, e.g. 57 becomes "57" in both.
        String id = String.valueOf(openId);
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("openId", id, "userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().saveCourseOpenBespeak(Params.KEY, Params.sign(map), Params.time(map), id, userId));
    }
}
