/*
 * Requests of a course's interaction section (LiveInteractivePresenter): the classes linked to the
 * course and its survey forms for the signed-in user.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class LiveInteractiveModel {
    /** 课程关联的班级 */
    public Observable<LiveInteractiveEntity> getClassBindingCourse(String courseId) {
        TreeMap<String, String> map = Params.sign("courseId", courseId);
        return Params.io(RetrofitUtil.getDemoApi().getClassBindingCourse(Params.KEY, Params.sign(map), Params.time(map), courseId));
    }

    /** 课程问卷 */
    public Observable<CourseFormEntity> getCourseForm(int courseId) {
        long userId = Params.userId();
        TreeMap<String, String> map = Params.sign("courseId", courseId, "userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().getCourseForm(Params.KEY, Params.sign(map), Params.time(map), courseId, userId));
    }
}
