/*
 * Requests of the teacher screens: the teacher list (TeacherListFragment), one teacher's page, the
 * questions put to them and their courses, and whether the user may rate them
 * (TeacherDetailActivity).
 */
package com.talrivel.saas.model;

import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class TeacherModel {
    /** 讲师列表 */
    public Observable<TeacherListEntity> getTeacherList(int currentPage) {
        // The pairs map is passed to the one-argument Params.sign and to Params.time, and their
        // results go ahead of the page in the request.
        TreeMap<String, String> map = Params.sign("currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getTeacherList(Params.KEY, Params.sign(map), Params.time(map), currentPage));
    }

    /** 讲师详情 */
    public Observable<TeacherDetailEntity> getTeacherDetail(int teacherId) {
        TreeMap<String, String> map = Params.sign("teacherId", teacherId);
        return Params.io(RetrofitUtil.getDemoApi().getTeacherDetail(Params.KEY, Params.sign(map), Params.time(map), teacherId));
    }

    /** 讲师的问答列表 */
    public Observable<TeacherQuestionListEntity> getTeacherQuestion(int teacherId, int currentPage) {
        long userId = Params.userId();
        // The stored user id, a long, is signed together with the teacher and the page, in the
        // order they are sent.
        TreeMap<String, String> map = Params.sign("teacherId", teacherId, "userId", userId, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getTeacherQuestion(Params.KEY, Params.sign(map), Params.time(map), teacherId, userId, currentPage));
    }

    /** 讲师的课程列表：课程列表接口按讲师过滤 */
    public Observable<CourseListEntity> getTeacherCourse(int teacherId, int currentPage) {
        // The single teacher id is turned into text for the "teacherIds" field, e.g. 12 becomes
        // "12".
        String teacherIds = String.valueOf(teacherId);
        // Only the page and teacherIds are signed, matching the only two non-null filter arguments
        // below.
        TreeMap<String, String> map = Params.sign("currentPage", currentPage, "teacherIds", teacherIds);
        // getCourseList takes eight filter arguments after the timestamp. The first five and the
        // seventh are null; currentPage is the sixth and teacherIds the last.
        return Params.io(RetrofitUtil.getDemoApi().getCourseList(Params.KEY, Params.sign(map), Params.time(map),
                null, null, null, null, null, currentPage, null, teacherIds));
    }

    /** 是否可以评价讲师 */
    public Observable<PublishEntity> canComment(int teacherId) {
        long userId = Params.userId();
        // teacherId and the stored user id are both signed, in the order they are sent.
        TreeMap<String, String> map = Params.sign("teacherId", teacherId, "userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().canComment(Params.KEY, Params.sign(map), Params.time(map), teacherId, userId));
    }
}
