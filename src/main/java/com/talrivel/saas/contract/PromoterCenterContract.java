/*
 * Contract of PromoterCenterActivity: the presenter loads the promoter's figures (income, orders,
 * customers, sub-promoters, invite flag and share key) and pages the courses to promote.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PromoterDataEntity;

import java.util.List;

public interface PromoterCenterContract {
    interface View extends BaseViewI<PromoterDataEntity> {
        void setPromoterIncomeData(boolean success, String msg, String shareKey, PromoterDataEntity.Entity entity);

        void setPromoterCourseData(boolean success, String msg, List<PromoterDataEntity.Entity.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void getPromoterIncomeData();

        void getPromoterCourseData(int currentPage);
    }
}
