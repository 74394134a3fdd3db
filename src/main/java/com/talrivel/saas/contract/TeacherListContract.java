/*
 * Contract of the teacher list (TeacherListFragment): the presenter loads one page, the view fills
 * or extends its list and moves its page back on a failed one.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.TeacherListEntity;

import java.util.List;

public interface TeacherListContract {
    interface View extends BaseViewI<TeacherListEntity> {
        void setExpertList(boolean isSuccess, String message, List<TeacherListEntity.EntityBean.ListBean> listBeans, boolean isHasNextPage);
    }

    interface Presenter {
        void getExpertList(int currentPage);
    }
}
