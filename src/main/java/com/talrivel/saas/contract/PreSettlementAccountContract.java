/*
 * Contract of PreSettlementAccountActivity: the presenter reads the promoter's bound payout
 * accounts (WeChat, Alipay); the view gets them through showDataSuccess or a message through
 * showDataError.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CheckAgentAccountEntity;

public interface PreSettlementAccountContract {
    interface View extends BaseViewI<CheckAgentAccountEntity> {
    }

    interface Presenter {
        void queryAgentUserAccount();
    }
}
