/*
 * Contract of MyQuestionFragment: the presenter pages the user's questions of one kind (asked,
 * answered or watched); the view fills its list and rolls a failed page back.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.MyQuestionEntity;

import java.util.List;

public interface MyQuestionContract {
    interface View extends BaseViewI<MyQuestionEntity> {
        void setQuestion(boolean success, String msg, List<MyQuestionEntity.EntityBean.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void getQuestion(int queryType, int currentPage);
    }
}
