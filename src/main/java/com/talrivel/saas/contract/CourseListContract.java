/*
 * Contract of the course list (CourseListFragment): subjects for the filter menu and one page of
 * courses; family tells whether buy counts are shown, buy whether the year filter is hidden.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public interface CourseListContract {
    interface View extends BaseViewI<CourseListEntity> {
        void setSubjectData(boolean isSuccess, String message, Map<String, List<SubjectTypeEntity.EntityBean>> list);

        void setCourseList(boolean isSuccess, String message, List<CourseListEntity.EntityBean.ListBean> courseList, boolean hasMore, boolean family, boolean buy);
    }

    interface Presenter {
        void getSubjectData();

        void getCourseList(String sortType, String courseName, String subjectId, String courseYear, String courseType, int currentPage);
    }
}
