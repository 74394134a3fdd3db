/*
 * Declares the view and presenter roles for the live-course catalog screen. The presenter loads
 * the catalog and verifies playback. It reports each outcome back to the view with a success flag
 * and a message.
 */
package com.talrivel.saas.v2.livecourse.catalog;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.v2.livecourse.entity.CourseCatalogEntity;
import com.talrivel.saas.v2.livecourse.entity.PlayInfoEntity;

import java.util.List;

/**
 * 直播课
 */

public interface LiveCourseCatalogContract {

    interface View extends BaseViewI<CourseCatalogEntity> {
        void setCourseCatalog(boolean success, String message, List<CourseCatalogEntity.EntityBean> catalogs);

        void playVerifyComplete(boolean success, String message, PlayInfoEntity playInfoEntity);
    }

    interface Presenter {
        void getCourseCatalog(int courseId, int isAudition);

        /**
         * playVerify's outcome returns through View.playVerifyComplete along with any
         * PlayInfoEntity.
         */
        void playVerify(int materialType, int materialId, int courseId, int websiteId, int audition);
    }

}
