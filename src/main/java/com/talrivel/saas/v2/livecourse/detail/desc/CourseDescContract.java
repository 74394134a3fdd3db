/*
 * Pairs the course description view and presenter: the presenter fetches a course's coupons and
 * takes coupons by id, and the view receives each result with a success flag, a message and the
 * data or list position.
 */
package com.talrivel.saas.v2.livecourse.detail.desc;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

import java.util.List;

public interface CourseDescContract {

    interface View extends BaseViewI<CourseDetailEntity> {
        void setCourseCoupon(boolean success, String message, List<CourseCouponEntity.EntityBean> data);

        void couponHasTaken(boolean success, String message, int position);
    }

    interface Presenter {
        void getCourseCoupon(int courseId);

        void takeCoupon(String couponIds, int position);
    }
}
