/*
 * The sub-courses of a package as a sideways strip of chips (AskDialog, TestDialog); the checked
 * one is drawn highlighted.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity;

/**
 * Draws each sub-course as one chip in item_package_course; the adapter keeps no selection of its
 * own.
 */
public class PackageAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX, BaseViewHolder> {

    public PackageAdapter() {
        super(R.layout.item_package_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item) {
        // The checked state is read from the item on every bind. To move the highlight, a caller
        // flips isChecked on the old and new items and notifies the adapter. Text color and
        // background both switch, so a recycled chip never keeps the other state.
        helper.setText(R.id.item_package_course_name, item.getCourseName())
                .setTextColor(R.id.item_package_course_name, item.isChecked() ? Color.WHITE : Color.parseColor("#333333"));
        helper.getView(R.id.item_package_course_name).setBackgroundColor(item.isChecked() ? Color.parseColor("#3E83E5") : Color.parseColor("#F0F0F0"));
    }
}
