/*
 * Links the subject screens to GuideChooseLessonPresenter: the majors of the first-login guide
 * (GuideChooseLessonOne), the subjects of chosen majors and saving the choice (GuideChooseLessonTwo),
 * and the user's own subjects with adding more (LearningActivity).
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.VocationNewEntity;

import java.util.List;

public interface GuideChooseLessonContract {
    interface View extends BaseViewI<PublicEntity> {
        default void showVocationData(List<VocationNewEntity.EntityBean> majors) {
        }

        default void showAllChildData(AllChildSubjectEntity allChildSubjectEntity) {
        }

        default void showAcademic(List<LearningEntity.EntityBean> mine) {
        }
    }

    interface Presenter {
        void getVocationData();

        void setUserSubjectData(String parentId, String childIds);

        void querySubjectByParentIds(String parentIds);

        void myAcademic();

        /** subjectIds as GuideChooseLessonTwo returns them: ",parent,child" pairs joined by "#". */
        void userAddSubject(String subjectIds);
    }
}
