/*
 * Links the exam history (ExamMyHistoryActivity) to ExamMyHistoryPresenter: pages of the user's
 * records in setHistory, a new attempt at a record in showExam, failures in showDataError.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;

import java.util.List;

public interface ExamMyHistoryContract {
    interface View extends BaseViewI<ExamMyHistoryEntity> {
        void setHistory(boolean success, String msg, List<ExamMyHistoryEntity.EntityBean.ListBean> list, boolean hasNextPage);

        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void getExamHistory(int order, int type, int currentPage);

        void startAgainExam(int examRecordId);
    }
}
