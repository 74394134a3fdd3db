/*
 * Binds the cover, tab strip, pager, app bar and bottom bar of a ClassroomLiveDetailV2Activity and
 * sends clicks on back, share and the bottom bar buttons to its onViewClicked. unbind clears the
 * fields and the listeners; a second unbind throws.
 */
package com.talrivel.saas.v2.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.SlideViewPager;

public class ClassroomLiveDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  private ClassroomLiveDetailV2Activity target;

  /**
   * Each clicked view is kept here, including those the activity has no field for, so unbind can
   * remove every listener it set.
   */
  private View viewLiveDetailBack;

  private View viewLiveDetailShare;

  private View viewLiveComment;

  private View viewLiveQa;

  private View viewLiveCollectBuy;

  private View viewLiveCollect;

  private View viewLivePay;

  private View viewLiveAdvisory;

  @UiThread
  public ClassroomLiveDetailV2Activity_ViewBinding(ClassroomLiveDetailV2Activity target) {
    // Searches the whole window's decor view, so every id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassroomLiveDetailV2Activity_ViewBinding(final ClassroomLiveDetailV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and fails on a view of another type. A layout change therefore shows up when the binding is
    // made.
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.liveDetailImage, "field 'liveDetailImage'", ImageView.class);
    target.liveDetailTablayout = Utils.findRequiredViewAsType(source, R.id.liveDetailTablayout, "field 'liveDetailTablayout'", CourseTabLayout.class);
    target.liveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.liveDetailViewpager, "field 'liveDetailViewpager'", SlideViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Back and share have no field on the activity, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.liveDetailBack, "method 'onViewClicked'");
    viewLiveDetailBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // re-enable step queued by an earlier click, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveDetailShare, "method 'onViewClicked'");
    viewLiveDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment button is both a field and a click target. The found view is cast once for the
    // field and kept once for the listener.
    view = Utils.findRequiredView(source, R.id.liveComment, "field 'liveComment' and method 'onViewClicked'");
    target.liveComment = Utils.castView(view, R.id.liveComment, "field 'liveComment'", TextView.class);
    viewLiveComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveQa, "field 'liveQa' and method 'onViewClicked'");
    target.liveQa = Utils.castView(view, R.id.liveQa, "field 'liveQa'", TextView.class);
    viewLiveQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveCollectBuy, "field 'liveCollectBuy' and method 'onViewClicked'");
    target.liveCollectBuy = Utils.castView(view, R.id.liveCollectBuy, "field 'liveCollectBuy'", TextView.class);
    viewLiveCollectBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveCollect, "field 'liveCollect' and method 'onViewClicked'");
    target.liveCollect = Utils.castView(view, R.id.liveCollect, "field 'liveCollect'", TextView.class);
    viewLiveCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livePay, "field 'livePay' and method 'onViewClicked'");
    target.livePay = Utils.castView(view, R.id.livePay, "field 'livePay'", TextView.class);
    viewLivePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAdvisory, "field 'liveAdvisory' and method 'onViewClicked'");
    target.liveAdvisory = Utils.castView(view, R.id.liveAdvisory, "field 'liveAdvisory'", ImageView.class);
    viewLiveAdvisory = view;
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
    ClassroomLiveDetailV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call throws even if one of the steps below fails.
    this.target = null;

    // The fields are set to null so the activity no longer holds its views. Their order here
    // differs from the binding order and does not matter.
    target.liveDetailImage = null;
    target.liveDetailTablayout = null;
    target.liveDetailViewpager = null;
    target.appBarLayout = null;
    target.liveComment = null;
    target.liveQa = null;
    target.liveCollect = null;
    target.liveAdvisory = null;
    target.livePay = null;
    target.liveCollectBuy = null;

    // Each listener reaches the activity through target, so removing it drops the link from the
    // view back to the activity.
    viewLiveDetailBack.setOnClickListener(null);
    viewLiveDetailBack = null;
    viewLiveDetailShare.setOnClickListener(null);
    viewLiveDetailShare = null;
    viewLiveComment.setOnClickListener(null);
    viewLiveComment = null;
    viewLiveQa.setOnClickListener(null);
    viewLiveQa = null;
    viewLiveCollectBuy.setOnClickListener(null);
    viewLiveCollectBuy = null;
    viewLiveCollect.setOnClickListener(null);
    viewLiveCollect = null;
    viewLivePay.setOnClickListener(null);
    viewLivePay = null;
    viewLiveAdvisory.setOnClickListener(null);
    viewLiveAdvisory = null;
  }
}
