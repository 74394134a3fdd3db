/*
 * Contract of a course's downloaded items (DownloadedNewActivity): for "download more" the
 * presenter loads the course catalog, which reaches the screen through showDataSuccess.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseDetailEntity;

public interface DownloadedNewContract {
    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String buyCourseId);
    }
}
