/*
 * Contract of the exam tab (ExamFragment): the presenter loads the user's chosen subject, the
 * practice totals and the practice chart of a period (1 day, 2 week, 3 month). Each answers with a
 * success flag and the server's message; setExamUserData's show tells the tab that the login has
 * expired, so it offers to log in again.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamSelectSubject;

public interface ExamContract {
    interface View extends BaseViewI<ExamSelectSubject> {
        void setSelectSubject(boolean success, String message, ExamSelectSubject.EntityBean data);

        void setExamUserData(boolean success, String message, ExamCountEntity.EntityBean data, boolean show);

        void setExamChartData(boolean success, String message, ExamChartEntity.EntityBean data);
    }

    interface Presenter {
        void getSelectSubject();

        void getExamUserData();

        void getExamChartData(int period);
    }
}
