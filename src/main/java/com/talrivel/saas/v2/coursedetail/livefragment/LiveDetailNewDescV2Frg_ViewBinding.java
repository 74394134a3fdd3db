/*
 * Connects a LiveDetailNewDescV2Frg to its layout. The constructor looks up each required view
 * under a root view, stores it in the fragment's fields, and sends clicks on the openMember view
 * to the fragment's onViewClicked. unbind reverses this: it nulls those fields and detaches the
 * click listener, so the fragment holds no view references afterwards. The constructor must run
 * before the fragment touches any of these fields, and unbind may run only once per binding.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LiveDetailNewDescV2Frg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private LiveDetailNewDescV2Frg target;

  /**
   * Keeps the openMember view so unbind can remove its click listener even after the fragment's
   * own field has been nulled.
   */
  private View view7f090233;

  public LiveDetailNewDescV2Frg_ViewBinding(final LiveDetailNewDescV2Frg target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or if the view has a different
    // type. A layout change that drops one of these ids therefore breaks binding instead of
    // leaving a null field.
    target.liveDetailTeacherListView = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_list_view, "field 'liveDetailTeacherListView'", RecyclerView.class);
    target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
    target.liveValidType1 = Utils.findRequiredViewAsType(source, R.id.liveValidType1, "field 'liveValidType1'", TextView.class);
    target.liveValidType2 = Utils.findRequiredViewAsType(source, R.id.liveValidType2, "field 'liveValidType2'", TextView.class);
    target.liveNewPrice = Utils.findRequiredViewAsType(source, R.id.liveNewPrice, "field 'liveNewPrice'", TextView.class);
    target.liveOldPrice = Utils.findRequiredViewAsType(source, R.id.liveOldPrice, "field 'liveOldPrice'", TextView.class);
    target.liveStudents = Utils.findRequiredViewAsType(source, R.id.liveStudents, "field 'liveStudents'", TextView.class);
    target.memberProduct = Utils.findRequiredViewAsType(source, R.id.memberProduct, "field 'memberProduct'", TextView.class);
    // openMember is fetched once as a plain View and then cast for the field, so the same instance
    // serves both as the fragment's field and as the click source.
    view = Utils.findRequiredView(source, R.id.openMember, "field 'openMember' and method 'onViewClicked'");
    target.openMember = Utils.castView(view, R.id.openMember, "field 'openMember'", TextView.class);
    view7f090233 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.joinMemberLayout = Utils.findRequiredViewAsType(source, R.id.joinMemberLayout, "field 'joinMemberLayout'", LinearLayout.class);
    target.liveActivityTv = Utils.findRequiredViewAsType(source, R.id.liveActivityTv, "field 'liveActivityTv'", TextView.class);
    target.liveActivityOpen = Utils.findRequiredViewAsType(source, R.id.liveActivityOpen, "field 'liveActivityOpen'", ImageView.class);
    target.liveActivityLayout = Utils.findRequiredViewAsType(source, R.id.liveActivityLayout, "field 'liveActivityLayout'", LinearLayout.class);
    target.activityLine = Utils.findRequiredView(source, R.id.activityLine, "field 'activityLine'");
    target.liveServiceTv = Utils.findRequiredViewAsType(source, R.id.liveServiceTv, "field 'liveServiceTv'", TextView.class);
    target.liveServiceLayout = Utils.findRequiredViewAsType(source, R.id.liveServiceLayout, "field 'liveServiceLayout'", LinearLayout.class);
    target.serviceLine = Utils.findRequiredView(source, R.id.serviceLine, "field 'serviceLine'");
    target.liveCouponTv = Utils.findRequiredViewAsType(source, R.id.liveCouponTv, "field 'liveCouponTv'", TextView.class);
    target.liveCouponOpen = Utils.findRequiredViewAsType(source, R.id.liveCouponOpen, "field 'liveCouponOpen'", ImageView.class);
    target.liveCouponLayout = Utils.findRequiredViewAsType(source, R.id.liveCouponLayout, "field 'liveCouponLayout'", LinearLayout.class);
    target.detailContentRoot = Utils.findRequiredViewAsType(source, R.id.detailContentRoot, "field 'detailContentRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveDetailNewDescV2Frg target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveDetailTeacherListView = null;
    target.liveDetailName = null;
    target.liveValidType1 = null;
    target.liveValidType2 = null;
    target.liveNewPrice = null;
    target.liveOldPrice = null;
    target.liveStudents = null;
    target.memberProduct = null;
    target.openMember = null;
    target.joinMemberLayout = null;
    target.liveActivityTv = null;
    target.liveActivityOpen = null;
    target.liveActivityLayout = null;
    target.activityLine = null;
    target.liveServiceTv = null;
    target.liveServiceLayout = null;
    target.serviceLine = null;
    target.liveCouponTv = null;
    target.liveCouponOpen = null;
    target.liveCouponLayout = null;
    target.detailContentRoot = null;

    view7f090233.setOnClickListener(null);
    view7f090233 = null;
  }
}
