/*
 * Contract of the course detail parts that CourseDetailPresenter serves: the recorded-course and
 * live/small-class introductions (course detail, coupons, free enrolment) and the comment lists
 * (CourseDetailFeedbackV2Fragment, CourseCommentFragment), which also page through comments.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;

import java.util.List;

public interface CourseDetailContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity entity);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity);

        /** A comment page with its number, for the screens that page; the others keep the first-page handler only. */
        default void showCourseFeedBackPage(CourseDetailEntity.FeedBackEntity entity, int pageIndex) {
            showContentView();
        }

        /** A comment page failed; screens that page roll their page back. */
        default void showCourseFeedBackPageError() {
            showDataError("获取评价失败");
        }

        /** A free (or member) enrolment went through; isFree tells which kind. */
        void showBuyFeeResult(boolean isFree);

        void setCourseCoupon(List<CourseCouponEntity.EntityBean> coupons);

        void takeCouponSuccess();

        void onPlayCodeSuccess(PlayCheckEntity entity);
    }

    interface Presenter {
        void getCourseDetail(String courseId, int planId);

        void getCourseDetailFragment(String courseId, int planId);

        void getCourseComment(String buyCourseId, String courseId, String catalogId, String currentPage);

        void createFreeOrder(String payType, String shopData, String orderForm, boolean isFree);

        void getCourseCouponList(String courseId);

        void takeCourseCoupon(String couponIds);
    }
}
