/*
 * Contract of SettlementIntervalActivity (one settlement period): the presenter loads the period's
 * summary (showDataSuccess) and pages its incomes (showSettlementListData, then applyResult when
 * no page follows); failures come through showDataError.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.PublicEntity;

public interface SettlementIntervalContract {
    interface View extends BaseViewI<PublicEntity> {
        void showSettlementListData(BaseBean<InComeListBean> page);
    }

    interface Presenter {
        void findSettlementById(String settlementId);

        void settlementInfoList(String settlementId, String currentPage);
    }
}
