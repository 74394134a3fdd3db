/*
 * Contract of the live course list (LiveListFragment): subjects for the filter menu and one page
 * of live courses; hasBuy shows buy counts, hasDate hides the year filter.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public interface LiveListContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        void setSubjectData(boolean success, String msg, Map<String, List<SubjectTypeEntity.EntityBean>> data);

        void setLiveList(boolean success, String msg, List<LiveCourseListEntity.EntityBean.ListBean> list, boolean hasMore, boolean hasBuy, boolean hasDate);
    }

    interface Presenter {
        void getSubjectData();

        void getLiveList(String subjectId, String sortType, int currentPage);
    }
}
