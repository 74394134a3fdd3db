/*
 * Binds the player, tab strip, pager, app bar and bottom bar of a CourseDetailV2Activity (its
 * fields are set nowhere else) and sends clicks on back, share and the bottom bar buttons to its
 * onViewClicked. unbind clears the fields (but playerView, which the screen's onDestroy releases
 * after the base class has unbound) and the listeners; a second unbind throws.
 */
package com.talrivel.saas.v2.coursedetail;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.PlayerView;
import com.talrivel.saas.widget.SlideViewPager;

public class CourseDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Ids whose clicks go to onViewClicked. clicked holds the found view at the same index, so
   * adding an id here is enough to bind it and to unbind it.
   */
  private static final int[] CLICKS = {R.id.courseDetailBack, R.id.courseDetailShare, R.id.courseAdvisory, R.id.courseQa,
      R.id.courseComment, R.id.courseDownload, R.id.addMarks, R.id.detailCollect, R.id.detailCollectBuy, R.id.coursePay};

  private CourseDetailV2Activity target;

  /**
   * Sized from CLICKS. After unbind every entry is null again.
   */
  private final View[] clicked = new View[CLICKS.length];

  public CourseDetailV2Activity_ViewBinding(CourseDetailV2Activity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailV2Activity_ViewBinding(final CourseDetailV2Activity target, View source) {
    this.target = target;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.courseDetailRoot, "field 'rootView'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.playerFrame, "field 'playerFrame'", FrameLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.courseDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.courseDetailTabLayout, "field 'courseDetailTabLayout'", CourseTabLayout.class);
    target.courseDetailViewPager = Utils.findRequiredViewAsType(source, R.id.courseDetailViewPager, "field 'courseDetailViewPager'", SlideViewPager.class);
    // Several of these views also appear in CLICKS and are looked up again in the loop below,
    // where the same id yields the same view.
    target.courseAdvisory = Utils.findRequiredViewAsType(source, R.id.courseAdvisory, "field 'courseAdvisory'", ImageView.class);
    target.courseQa = Utils.findRequiredViewAsType(source, R.id.courseQa, "field 'courseQa'", TextView.class);
    target.courseComment = Utils.findRequiredViewAsType(source, R.id.courseComment, "field 'courseComment'", TextView.class);
    target.courseDownload = Utils.findRequiredViewAsType(source, R.id.courseDownload, "field 'courseDownload'", TextView.class);
    target.detailCollect = Utils.findRequiredViewAsType(source, R.id.detailCollect, "field 'detailCollect'", TextView.class);
    target.detailCollectBuy = Utils.findRequiredViewAsType(source, R.id.detailCollectBuy, "field 'detailCollectBuy'", TextView.class);
    target.coursePay = Utils.findRequiredViewAsType(source, R.id.coursePay, "field 'coursePay'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // The message names the method, so an id in CLICKS that is missing from the layout is
      // reported against onViewClicked.
      clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CourseDetailV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rootView = target.playerFrame = null;
    target.appBarLayout = null;
    target.courseDetailTabLayout = null;
    target.courseDetailViewPager = null;
    target.courseAdvisory = null;
    target.courseQa = target.courseComment = target.courseDownload = target.detailCollect = target.detailCollectBuy = target.coursePay = null;
    // Removes each listener before dropping its view, since the listener keeps the activity
    // reachable through target.
    for (int i = 0; i < clicked.length; i++) {
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}
