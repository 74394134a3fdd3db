/*
 * Contract of the small-class live list (ClassroomLiveListFragment): subjects for the filter menu
 * and one page of small classes.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public interface ClassroomLiveListContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        void setSubjectData(boolean result, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> mapResult);

        void setLiveList(boolean result, String msg, List<LiveCourseListEntity.EntityBean.ListBean> listBeans, boolean hasMore);
    }

    interface Presenter {
        void getSubjectData();

        void getLiveList(String subjectId, String sortType, int currentPage);
    }
}
