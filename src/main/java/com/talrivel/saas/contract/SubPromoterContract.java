/*
 * Contract of SubPromoterActivity: the presenter pages the promoters invited by one promoter; the
 * view shows their count and rows.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SubPromoterEntity;

import java.util.List;

public interface SubPromoterContract {
    interface View extends BaseViewI<BaseBean<SubPromoterEntity>> {
        void setSubPromoter(boolean success, String msg, int total, List<SubPromoterEntity.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void getSubPromoter(int agentId, int currentPage);
    }
}
