/*
 * Binds course activities to a one-line list, where each row shows only the activity name taken
 * from a CourseDetailEntity.CourseInfoActivityBean.
 */
package com.talrivel.saas.v2.livecourse.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

/**
 * 课程活动适配器
 */
public class ActivityAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseInfoActivityBean, BaseViewHolder> {

    public ActivityAdapter() {
        super(R.layout.item_course_activity_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseDetailEntity.CourseInfoActivityBean item) {
        // The name gets a spaced middle dot in front, so an activity called Spring renders as " ·
        // Spring".
        baseViewHolder.setText(R.id.item_course_activity_name, " · " + item.getActivityName());
    }
}
