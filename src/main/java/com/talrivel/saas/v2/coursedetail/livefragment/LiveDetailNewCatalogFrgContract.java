/*
 * Declares the contract for the live-course catalog screen: a view that receives a catalog entity,
 * and a presenter that loads one.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;

public interface LiveDetailNewCatalogFrgContract {
    interface View extends BaseViewI<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        void getLiveCourseCatalog(long userId, int courseId, int planId);
    }
}
