/*
 * Pairs the live course detail screen with its presenter: each of the presenter's three requests
 * reports back through one view callback carrying a success flag and a message.
 */
package com.talrivel.saas.v2.livecourse;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

public interface LiveCourseDetailContract {
    interface View extends BaseViewI<CourseDetailEntity> {

        /**
         * 设置直播课详情
         * @param isSuccess
         * @param msg
         * @param entity
         */
        void setCourseDetail(boolean isSuccess,String msg,CourseDetailEntity entity);

        /**
         * 收藏直播课后回调
         * @param isSuccess
         * @param msg
         */
        void courseCollected(boolean isSuccess,String msg);

        /**
         * 是否成功报名直播课
         * @param isSuccess
         * @param msg
         */
        void freePayResult(boolean isSuccess,String msg);

    }
    /**
     * LiveCourseDetailPresenter answers getCourseDetail, collectCourse and buyForFree through
     * setCourseDetail, courseCollected and freePayResult.
     */
    interface Presenter{
        void getCourseDetail(int courseId, int planId);
        void collectCourse(int courseId);
        void buyForFree(int courseId);
    }
}
