/*
 * Contract of a course's interaction section (LiveInteractiveV2Fragment, CourseInteractiveFragment):
 * the classes linked to the course and its survey forms.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;

import java.util.List;

public interface LiveInteractiveContract {
    interface View extends BaseViewI<LiveInteractiveEntity> {
        void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> data);

        void getCourseForm(boolean success, String msg, List<CourseFormEntity.EntityBean> formData);
    }

    interface Presenter {
        void getClassBindingCourse(String courseId);

        void getCourseForm(int courseId);
    }
}
