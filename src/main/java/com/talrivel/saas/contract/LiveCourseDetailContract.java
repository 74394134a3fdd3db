/*
 * Contract of the live and small-class detail screens (LiveDetailNewV2Act,
 * ClassroomLiveDetailV2Activity) and LiveCourseDetailPresenter: the detail arrives through
 * showDataSuccess, then free enrolment, the play data of a lesson and the favourite toggle.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

public interface LiveCourseDetailContract {
    interface View extends BaseViewI<LiveCourseDetailEntity> {
        void showBuyFeeResult();

        void onPlayCodeSuccess(PlayCodeInfoEntity entity);

        void courseCollected(boolean isSuccess, String msg, boolean isCollected);
    }

    interface Presenter {
        void getLiveDetailData(long userId, int courseId, int planId);

        void getClassroomLiveDetail(long userId, int courseId, int planId);

        void createFreeOrder(String payType, String shopData, String orderForm);

        void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId);

        void collectCourse(int courseId);
    }
}
