/*
 * Contract of a teacher's page (TeacherDetailActivity): the presenter loads the teacher, a page of
 * their questions or courses, and checks whether the user may rate them.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;

import java.util.List;

public interface TeacherDetailContract {
    interface View extends BaseViewI<TeacherDetailEntity> {
        void setTeacherDetail(boolean success, String msg, TeacherDetailEntity.EntityBean data);

        void setQuestionList(boolean success, String msg, List<TeacherQuestionListEntity.EntityBean.ListBean> data, int totalNumber, boolean haveNextpage);

        void setCourseList(boolean success, String msg, List<CourseListEntity.EntityBean.ListBean> data, int totalNumber, boolean haveNextpage);

        void canComment(boolean success, String msg);
    }

    interface Presenter {
        void getTeacherDetail(int teacherId);

        void getQuestionList(int teacherId, int currentPage);

        void getCourseList(int teacherId, int currentPage);

        void canComment(int teacherId);
    }
}
