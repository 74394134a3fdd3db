/*
 * Contract of the class screens: ClassroomFragment (hot classes, paged, sorted and searched; join a
 * class) and ClassroomDetailActivity (one class, its topics and its courses; join it). Failed
 * list pages carry canLogin when the server said the login is gone (code 10002). Each screen
 * overrides the callbacks of its own flow.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;

import java.util.List;

public interface ClassroomContract {
    interface View extends BaseViewI<ClassroomEntity> {
        default void setClassroom(boolean success, String msg, List<ClassroomEntity.EntityBean.ListBean> list, boolean hasNextPage, boolean canLogin) {
        }

        /** isExist: the user is now in the class; otherwise the class's course has to be taken first. */
        default void classroomAdded(boolean success, String msg, boolean isExist, int pos, int classId, boolean isFree, int courseId, String courseKey) {
        }

        default void setClassroomDetail(boolean success, String msg, ClassroomDetailEntity.EntityBean detail) {
        }

        default void setClassroomTopic(boolean success, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        }

        default void setClassroomCourse(boolean success, String msg, List<ClassroomCourseEntity.EntityBean> list) {
        }
    }

    interface Presenter {
        /** sortType "desc"/"asc" by time, hotType "" all or "hot", search a name part. */
        void getClassroom(String sortType, String hotType, String search, int currentPage);

        void addClassroom(int classId, boolean isFree, int courseId, String courseTypeKey, int pos);

        void getClassroomDetail(int classId);

        void getClassroomTopic(int classId, String orderType, int currentPage);

        void getClassroomCourse(int classId);
    }
}
