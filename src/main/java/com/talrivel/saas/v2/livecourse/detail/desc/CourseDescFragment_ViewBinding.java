/*
 * Connects each widget field of CourseDescFragment to its view in the inflated layout, looked up
 * by id, and later releases them. The constructor stores the fragment and fills every field.
 * unbind clears the stored fragment first and then nulls the same fields, so the fragment keeps no
 * view references afterwards and a second unbind is refused.
 */
package com.talrivel.saas.v2.livecourse.detail.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDescFragment_ViewBinding implements Unbinder {
  private CourseDescFragment target;

  @UiThread
  public CourseDescFragment_ViewBinding(CourseDescFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type, so a layout change shows up at binding time rather
    // than as a later null.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_desc_name, "field 'courseName'", TextView.class);
    target.courseInfo = Utils.findRequiredViewAsType(source, R.id.course_desc_info, "field 'courseInfo'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_desc_price, "field 'coursePrice'", TextView.class);
    target.courseOldPrice = Utils.findRequiredViewAsType(source, R.id.course_desc_old_price, "field 'courseOldPrice'", TextView.class);
    target.courseStudentsCount = Utils.findRequiredViewAsType(source, R.id.course_desc_students_count, "field 'courseStudentsCount'", TextView.class);
    target.courseMember = Utils.findRequiredViewAsType(source, R.id.course_desc_member, "field 'courseMember'", LinearLayout.class);
    target.memberState = Utils.findRequiredViewAsType(source, R.id.course_desc_member_state, "field 'memberState'", TextView.class);
    target.memberBuy = Utils.findRequiredViewAsType(source, R.id.course_desc_member_buy, "field 'memberBuy'", TextView.class);
    target.courseActivity = Utils.findRequiredViewAsType(source, R.id.course_desc_activity, "field 'courseActivity'", LinearLayout.class);
    target.activityContent = Utils.findRequiredViewAsType(source, R.id.course_desc_activity_content, "field 'activityContent'", TextView.class);
    target.courseService = Utils.findRequiredViewAsType(source, R.id.course_desc_service, "field 'courseService'", LinearLayout.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.course_desc_service_content, "field 'serviceContent'", TextView.class);
    target.courseDiscount = Utils.findRequiredViewAsType(source, R.id.course_desc_discount, "field 'courseDiscount'", LinearLayout.class);
    target.discountContent = Utils.findRequiredViewAsType(source, R.id.course_desc_discount_content, "field 'discountContent'", TextView.class);
    // The divider fields are declared as plain View, so no type check or cast is needed.
    target.activityLine = Utils.findRequiredView(source, R.id.course_desc_activity_line, "field 'activityLine'");
    target.serviceLine = Utils.findRequiredView(source, R.id.course_desc_service_line, "field 'serviceLine'");
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.course_desc_teacher_listview, "field 'teacherListView'", RecyclerView.class);
    target.courseIntroduce = Utils.findRequiredViewAsType(source, R.id.course_desc_introduce, "field 'courseIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescFragment target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind throw this
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's; a field bound there but not cleared here would keep
    // its view after unbind.
    target.courseName = null;
    target.courseInfo = null;
    target.coursePrice = null;
    target.courseOldPrice = null;
    target.courseStudentsCount = null;
    target.courseMember = null;
    target.memberState = null;
    target.memberBuy = null;
    target.courseActivity = null;
    target.activityContent = null;
    target.courseService = null;
    target.serviceContent = null;
    target.courseDiscount = null;
    target.discountContent = null;
    target.activityLine = null;
    target.serviceLine = null;
    target.teacherListView = null;
    target.courseIntroduce = null;
  }
}
