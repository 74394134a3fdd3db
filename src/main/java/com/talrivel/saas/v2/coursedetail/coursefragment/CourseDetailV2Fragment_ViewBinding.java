/*
 * Connects the course detail fragment to its layout. The constructor finds each view by id in the
 * inflated root, casts it to the field's type and stores it in the target. It also routes clicks
 * on the join-member text and the coupon layout to the fragment's onViewClicked. The two clickable
 * views are kept here as well, so unbind can remove their listeners after nulling every target
 * field. A missing id makes the constructor throw, and unbind may run only once.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDetailV2Fragment_ViewBinding implements Unbinder {
  private CourseDetailV2Fragment target;

  /**
   * Keeps the join-member view so that unbind can detach its click listener; the next field does
   * the same for the coupon layout.
   */
  private View view7f0908c4;

  private View view7f09025d;

  public CourseDetailV2Fragment_ViewBinding(final CourseDetailV2Fragment target, View source) {
    this.target = target;

    View view;
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.validType1Tv = Utils.findRequiredViewAsType(source, R.id.courseValidType1, "field 'validType1Tv'", TextView.class);
    target.validType2Tv = Utils.findRequiredViewAsType(source, R.id.courseValidType2, "field 'validType2Tv'", TextView.class);
    target.courseStudents = Utils.findRequiredViewAsType(source, R.id.courseStudents, "field 'courseStudents'", TextView.class);
    target.courseNewPrice = Utils.findRequiredViewAsType(source, R.id.courseNewPrice, "field 'courseNewPrice'", TextView.class);
    target.courseOldPrice = Utils.findRequiredViewAsType(source, R.id.courseOldPrice, "field 'courseOldPrice'", TextView.class);
    // A view that carries both a field and a click handler is first found untyped and then cast,
    // so the same object can also receive the listener.
    view = Utils.findRequiredView(source, R.id.joinCourseMember, "field 'joinMember' and method 'onViewClicked'");
    target.joinMember = Utils.castView(view, R.id.joinCourseMember, "field 'joinMember'", TextView.class);
    view7f0908c4 = view;
    // The debouncing listener ignores clicks that arrive before its previous click has been
    // released on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler and pass in the tapped view, so onViewClicked
        // receives the view that was pressed.
        target.onViewClicked(p0);
      }
    });
    target.joinCourseMemberLayout = Utils.findRequiredViewAsType(source, R.id.joinCourseMemberLayout, "field 'joinCourseMemberLayout'", LinearLayout.class);
    target.memberProduct = Utils.findRequiredViewAsType(source, R.id.courseMemberProduct, "field 'memberProduct'", TextView.class);
    target.courseDetailCoupon = Utils.findRequiredViewAsType(source, R.id.courseDetailCoupon, "field 'courseDetailCoupon'", TextView.class);
    // The two divider lines are kept as plain View, with no cast.
    target.activityLine = Utils.findRequiredView(source, R.id.activityLine, "field 'activityLine'");
    target.pledgeLine = Utils.findRequiredView(source, R.id.pledgeLine, "field 'pledgeLine'");
    target.courseTeacherListView = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_list_view, "field 'courseTeacherListView'", RecyclerView.class);
    target.courseDetailActivityTv = Utils.findRequiredViewAsType(source, R.id.courseDetailActivityTv, "field 'courseDetailActivityTv'", TextView.class);
    target.courseService = Utils.findRequiredViewAsType(source, R.id.course_detail_service, "field 'courseService'", TextView.class);
    target.pledgeLayout = Utils.findRequiredViewAsType(source, R.id.pledge_layout, "field 'pledgeLayout'", LinearLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailContentRoot = Utils.findRequiredViewAsType(source, R.id.detailContentRoot, "field 'detailContentRoot'", LinearLayout.class);
    target.courseOpenActivity = Utils.findRequiredViewAsType(source, R.id.courseOpenActivity, "field 'courseOpenActivity'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.validType1Tv = null;
    target.validType2Tv = null;
    target.courseStudents = null;
    target.courseNewPrice = null;
    target.courseOldPrice = null;
    target.joinMember = null;
    target.joinCourseMemberLayout = null;
    target.memberProduct = null;
    target.courseDetailCoupon = null;
    target.activityLine = null;
    target.pledgeLine = null;
    target.courseTeacherListView = null;
    target.courseDetailActivityTv = null;
    target.courseService = null;
    target.pledgeLayout = null;
    target.activityLayout = null;
    target.couponLayout = null;
    target.detailContentRoot = null;
    target.courseOpenActivity = null;

    // Removing the listeners drops their references to the target fragment; the saved view fields
    // are then cleared as well.
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
  }
}
