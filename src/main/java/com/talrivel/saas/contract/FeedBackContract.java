/*
 * Contract of the rating screens: the course rating (FeedBackActivity) and the teacher rating
 * (TeacherFeedBackActivity). A saved rating reaches showDataSuccess; a refused teacher rating
 * reaches commentResult, which by default goes to showDataError.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface FeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
        default void commentResult(boolean success, String msg) {
            if (!success) {
                showDataError(msg);
            }
        }
    }

    interface Presenter {
        void commentCourse(String packId, String courseId, String catalogId, String quality, String teach, String comment, String feel);

        void commentTeacher(String comment, int teach, int teacherId);
    }
}
