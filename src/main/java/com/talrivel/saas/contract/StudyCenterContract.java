/*
 * Contract of the study centre (StudyCenterFragment, in the STUDAYCENTER tab or StudyCenterActivity):
 * the presenter loads the learner's header figures, one page of their courses and the study detail
 * of a package's sub-courses; each answer carries a success flag and the server message.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.entity.SubCourseStudyDetailEntity;

import java.util.List;

public interface StudyCenterContract {
    interface View extends BaseViewI<StudyCenterEntity> {
        /** Header: name, avatar, rank, service link, switches, study time and the summary cards; unActive = session gone. */
        void setBasicData(boolean success, String message, String name, String userImg, int rank, String serviceUrl, String serviceType,
                          boolean openRank, boolean isLive, boolean liveList, boolean isService, String hours, String mins, String secs,
                          List<StudyCenterEntity.StudyCenterBasicData> list, boolean unActive);

        void setCourseList(boolean success, String message, List<StudyCenterEntity.EntityBean.ListBean> list, boolean hasMore);

        void setSubCourseStudyDetail(boolean success, String message, List<SubCourseStudyDetailEntity.EntityBean> list, int position);
    }

    interface Presenter {
        void getBasicData();

        void getCourseList(String courseName, String expire, String subjectIds, String orderType, int currentPage);

        void getSubCourseStudyDetail(int id, int type);
    }
}
