/*
 * Contract of QuestionIncomeActivity (Q&A earnings): the presenter pages the earning records with
 * the total and the amount ready to withdraw, and withdraws it; the view shows both figures.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.QuestionIncomeEntity;

import java.util.List;

public interface QuestionIncomeContract {
    interface View extends BaseViewI<QuestionIncomeEntity> {
        void setIncomeList(boolean success, String msg, List<QuestionIncomeEntity.EntityBean.ListBean> list,
                           String totalAmount, double readyAmount, boolean hasNextPage);

        void cashed(boolean success, String msg);
    }

    interface Presenter {
        void getIncomeList(int currentPage);

        void cash();
    }
}
