/*
 * Renders each teacher of a course as one list row, binding a photo, the teacher's name and a
 * course count from a CourseDetailEntity.TeacherListBean into the item_course_desc_teacher_layout
 * row.
 */
package com.talrivel.saas.v2.livecourse.detail.desc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

/**
 * 课程详情中的师资列表
 */
public class TeacherListAdapter extends BaseQuickAdapter<CourseDetailEntity.TeacherListBean, BaseViewHolder> {

    public TeacherListAdapter() {
        super(R.layout.item_course_desc_teacher_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseDetailEntity.TeacherListBean item) {
        SimpleDraweeView imageView = baseViewHolder.getView(R.id.item_course_teacher_imageview);
        // The URL is read through three nested objects, so a teacher with a null imageMap or
        // mobileUrlMap throws here.
        imageView.setImageURI(item.getImageMap().getMobileUrlMap().getLarge());
        baseViewHolder.setText(R.id.item_course_teacher_name, item.getTeacherName());
        // courseNum is a String, so a value of 12 shows as 课程：12.
        baseViewHolder.setText(R.id.item_course_teacher_count, "课程：" + item.getCourseNum());
    }
}
