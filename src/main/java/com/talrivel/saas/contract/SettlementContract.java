/*
 * Contract of the promoter's payout screens: SettlementCenterActivity pages the settlement cycles
 * of a promoter; SettlementAccountActivity shows the income available for withdrawal and withdraws
 * it to the chosen account. Each screen overrides the callbacks of its own flow.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SettlementListEntity;

import java.util.List;

public interface SettlementContract {
    interface View extends BaseViewI<SettlementListEntity> {
        default void setSettlementList(boolean success, String msg, List<SettlementListEntity.EntityBean.SettlementListBean> list, boolean hasNextPage) {
        }

        default void setAvailableIncome(boolean success, String msg, double amount) {
        }

        default void withdrawn(boolean success, String msg, String amount, String cycleNum) {
        }
    }

    interface Presenter {
        void querySettlementList(long agentId, int currentPage);

        void countAvailableIncome();

        /** settlementFrom: the payout account type, 1 Alipay or 2 WeChat. */
        void withdraw(int settlementFrom);
    }
}
