/*
 * Contract of MyClassroomFragment: the presenter pages the classes the user joined; the view fills
 * its grid and rolls a failed page back.
 */
package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.MyClassroomEntity;

import java.util.List;

public interface MyClassroomContract {
    interface View extends BaseViewI<MyClassroomEntity> {
        void setMyClassroom(boolean success, String msg, List<MyClassroomEntity.EntityBean.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void getMyClassroom(int currentPage);
    }
}
