/*
 * Contract of the recorded/package course screen (CourseDetailV2Activity) and CourseDirPlayPresenter:
 * course detail, catalog, the play check of a lesson (buy state, audition, order of lessons), its
 * play data, the school's download switch and the favourite toggle.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

public interface CourseDirPlayContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity data);

        /** The catalog of the course (one entry per course of a package); null when it has none. */
        void showCourseDirData(CourseDetailEntity.DirectoryEntity data);

        void checkPlaySuccess(PlayCheckEntity playInfo);

        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfo);

        void showDownload(boolean isOpen);

        void courseCollected(boolean isSuccess, String msg, boolean isCollected);
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String buyCourseId, int planId);

        void getVideoPlayCode(String palySign);

        void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId);

        void getCourseDetail(String courseId, int planId);

        void getShopSwitch();

        void collectCourse(int courseId);
    }
}
