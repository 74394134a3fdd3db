/*
 * Contract of IncomeCenterActivity: the presenter loads the promoter's income summary, pages the
 * income details of one promoter and settles the income due; the view fills the header and list
 * and shows the settled amount and cycle.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.IncomeCenterEntity;
import com.talrivel.saas.entity.IncomeDetailEntity;

import java.util.List;

public interface IncomeCenterContract {
    interface View extends BaseViewI<IncomeCenterEntity> {
        void setIncomeInfo(boolean success, String msg, IncomeCenterEntity.EntityBean info);

        void setIncomeList(boolean success, String msg, List<IncomeDetailEntity.EntityBean.ListBean> list, boolean hasNextPage);

        void incomeSettled(boolean success, String msg, String amount, String cycleNum);
    }

    interface Presenter {
        void getIncomeInfo();

        void getIncomeList(int agentUserId, int currentPage);

        void incomeSettlement(int settlementFrom);
    }
}
