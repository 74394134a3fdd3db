/*
 * Requests of the course, live and small-class lists (CourseListPresenter, LiveListPresenter,
 * ClassroomLiveListPresenter): the subjects of the filter menu, one page of each list and the
 * school's display switches (whether buy counts are shown).
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class CourseListModel {
    /** The course list leaves out live and small-class courses: they have lists of their own. */
    private static final String NOT_TYPES = "LIVE,SMALL";

    /** 筛选学科 */
    public Observable<SubjectTypeEntity> getSubjectData() {
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getSubjectData(Params.KEY, Params.sign(map), Params.time(map)));
    }

    /** 课程列表 */
    public Observable<CourseListEntity> getCourseList(String orderType, String courseName, String subjectIds, String year, String courseTypeKey, int currentPage) {
        TreeMap<String, String> map = Params.sign("orderType", orderType, "courseName", courseName, "subjectIds", subjectIds, "year", year,
                "courseTypeKey", courseTypeKey, "currentPage", currentPage, "isNotTypeKey", NOT_TYPES);
        return Params.io(RetrofitUtil.getDemoApi().getCourseList(Params.KEY, Params.sign(map), Params.time(map),
                orderType, courseName, subjectIds, year, courseTypeKey, currentPage, NOT_TYPES, null));
    }

    /** 直播课列表 */
    public Observable<LiveCourseListEntity> getLiveList(String subjectIds, String orderType, int currentPage) {
        TreeMap<String, String> map = Params.sign("subjectIds", subjectIds, "orderType", orderType, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getLiveList(Params.KEY, Params.sign(map), Params.time(map), subjectIds, orderType, currentPage));
    }

    /** 小班课列表 */
    public Observable<LiveCourseListEntity> getClassroomLiveList(String subjectIds, String orderType, int currentPage) {
        TreeMap<String, String> map = Params.sign("subjectIds", subjectIds, "orderType", orderType, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getClassroomLiveList(Params.KEY, Params.sign(map), Params.time(map), subjectIds, orderType, currentPage));
    }

    /** 网校展示开关；失败时按全部关闭处理，不影响列表 */
    public Observable<ShopSwitchEntity> getShopSwitch() {
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getShopSwitch(Params.KEY, Params.sign(map), Params.time(map))
                .onErrorReturnItem(new ShopSwitchEntity()));
    }
}
