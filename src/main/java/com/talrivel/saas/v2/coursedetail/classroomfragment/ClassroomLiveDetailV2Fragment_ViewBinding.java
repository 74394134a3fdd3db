/*
 * Binds the detail rows (name, time, prices, service, activity, coupon, member) of a
 * ClassroomLiveDetailV2Fragment and sends clicks on the coupon, activity and member entries to
 * its onViewClicked. unbind clears the fields and the listeners; a second unbind throws.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassroomLiveDetailV2Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ClassroomLiveDetailV2Fragment target;

  /**
   * The three clicked views are kept so unbind can remove their listeners. The coupon and activity
   * entries have no field on the fragment.
   */
  private View viewLiveCouponOpen;

  private View viewLiveActivityOpen;

  private View viewOpenMember;

  @UiThread
  public ClassroomLiveDetailV2Fragment_ViewBinding(final ClassroomLiveDetailV2Fragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, naming the field, so the binding fails at
    // once rather than leaving a field null.
    target.detailContentRoot = Utils.findRequiredViewAsType(source, R.id.live_detail_content_layout, "field 'detailContentRoot'", LinearLayout.class);
    target.classPlay = Utils.findRequiredViewAsType(source, R.id.classPlay, "field 'classPlay'", LinearLayout.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacherListView, "field 'teacherListView'", RecyclerView.class);
    target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.liveDetailName, "field 'liveDetailName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
    target.liveClassNum = Utils.findRequiredViewAsType(source, R.id.liveClassNum, "field 'liveClassNum'", TextView.class);
    target.livePosition = Utils.findRequiredViewAsType(source, R.id.livePosition, "field 'livePosition'", TextView.class);
    target.liveServiceTv = Utils.findRequiredViewAsType(source, R.id.liveServiceTv, "field 'liveServiceTv'", TextView.class);
    target.liveActivityTv = Utils.findRequiredViewAsType(source, R.id.liveActivityTv, "field 'liveActivityTv'", TextView.class);
    target.liveCouponTv = Utils.findRequiredViewAsType(source, R.id.liveCouponTv, "field 'liveCouponTv'", TextView.class);
    target.liveCouponLayout = Utils.findRequiredViewAsType(source, R.id.liveCouponLayout, "field 'liveCouponLayout'", LinearLayout.class);
    target.liveActivityLayout = Utils.findRequiredViewAsType(source, R.id.liveActivityLayout, "field 'liveActivityLayout'", LinearLayout.class);
    target.liveServiceLayout = Utils.findRequiredViewAsType(source, R.id.liveServiceLayout, "field 'liveServiceLayout'", LinearLayout.class);
    target.priceOld = Utils.findRequiredViewAsType(source, R.id.priceOld, "field 'priceOld'", TextView.class);
    target.priceNow = Utils.findRequiredViewAsType(source, R.id.priceNow, "field 'priceNow'", TextView.class);
    target.liveStopDay = Utils.findRequiredViewAsType(source, R.id.liveStopDay, "field 'liveStopDay'", TextView.class);
    // The divider lines are bound as plain View, so any view type in the layout satisfies them.
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'timeLine'", View.class);
    target.serviceLine = Utils.findRequiredViewAsType(source, R.id.serviceLine, "field 'serviceLine'", View.class);
    target.activityLine = Utils.findRequiredViewAsType(source, R.id.activityLine, "field 'activityLine'", View.class);
    target.joinMemberLayout = Utils.findRequiredViewAsType(source, R.id.joinMemberLayout, "field 'joinMemberLayout'", LinearLayout.class);
    target.memberProduct = Utils.findRequiredViewAsType(source, R.id.memberProduct, "field 'memberProduct'", TextView.class);
    // The coupon and activity entries get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.liveCouponOpen, "method 'onViewClicked'");
    viewLiveCouponOpen = view;
    // Debounced like every other click here: a second click before the main thread re-enables
    // clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveActivityOpen, "method 'onViewClicked'");
    viewLiveActivityOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // openMember is both a field and a click target, so it is cast for the field and kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.openMember, "field 'openMember' and method 'onViewClicked'");
    target.openMember = Utils.castView(view, R.id.openMember, "field 'openMember'", TextView.class);
    viewOpenMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomLiveDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call sees null and throws, even if a step below fails.
    this.target = null;

    // Every field set in the constructor is cleared, openMember included, so the fragment holds no
    // views after unbind.
    target.detailContentRoot = null;
    target.classPlay = null;
    target.teacherListView = null;
    target.liveDetailName = null;
    target.liveTime = null;
    target.liveClassNum = null;
    target.livePosition = null;
    target.liveServiceTv = null;
    target.liveActivityTv = null;
    target.liveCouponTv = null;
    target.liveCouponLayout = null;
    target.liveActivityLayout = null;
    target.liveServiceLayout = null;
    target.priceOld = null;
    target.priceNow = null;
    target.openMember = null;
    target.liveStopDay = null;
    target.timeLine = null;
    target.serviceLine = null;
    target.activityLine = null;
    target.joinMemberLayout = null;
    target.memberProduct = null;

    // The listeners are removed as well, since each keeps the fragment reachable from its view
    // through target.
    viewLiveCouponOpen.setOnClickListener(null);
    viewLiveCouponOpen = null;
    viewLiveActivityOpen.setOnClickListener(null);
    viewLiveActivityOpen = null;
    viewOpenMember.setOnClickListener(null);
    viewOpenMember = null;
  }
}
