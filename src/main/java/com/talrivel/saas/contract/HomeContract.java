/*
 * Contract of the home tab (HomeFragment): the presenter loads the public sections (with the first
 * page of teachers) together and the user's own parts (last played course, unread messages)
 * apart; a section that failed or is empty reaches the view as null or empty, and the view hides
 * it. It also books open classes.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.TeacherListEntity;

import java.util.List;

public interface HomeContract {
    interface View extends BaseViewI<HomeCourseEntity> {
        void setBanner(List<HomeBannerEntity.EntityBean> banners);

        void setNoticeAndSubject(HomeNoticeAndSubjectEntity.EntityBean data);

        void setHomeCourse(HomeCourseEntity.EntityBean data);

        void setTeacherList(List<TeacherListEntity.EntityBean.ListBean> data);

        void setFreeLive(List<HomeFreeLiveEntity.EntityBean> data);

        /** null: nothing to continue (or no user). */
        void setLastPlayHistory(HomeLastPlayHistoryEntity.EntityBean data);

        void setUnreadMessageCount(int count);

        void bespeakResult(boolean success, String msg, int position);
    }

    interface Presenter {
        void getHomeData();

        void getUserData();

        void bespeakOpen(int openId, int position);
    }
}
