/*
 * Puts the views of a LiveDetailNewV2Act layout into the activity's fields and sends clicks on ten
 * views to the activity's single onViewClicked handler. The constructor finds each view in the
 * source view by resource id. It keeps its own reference to every view that gets a listener, so
 * that unbind can detach those listeners later. The activity's view fields can only be read after
 * binding. unbind may run once: it clears the target, and a second call throws.
 */
package com.talrivel.saas.v2.coursedetail;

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

public class LiveDetailNewV2Act_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Set to null by unbind, and that null is what marks the binding as
   * cleared.
   */
  private LiveDetailNewV2Act target;

  /**
   * Keeps the join button so unbind can remove its click listener. The fields below do the same
   * for the other clickable views, including back, share and add-marks, which have no field on the
   * activity.
   */
  private View view2131299990;

  private View view2131298537;

  private View view2131298550;

  private View view2131298549;

  private View view2131298540;

  private View view2131298538;

  private View view2131298539;

  private View view2131298544;

  private View view2131298546;

  private View view2131298536;

  public LiveDetailNewV2Act_ViewBinding(LiveDetailNewV2Act target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window. The content view must already be set, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailNewV2Act_ViewBinding(final LiveDetailNewV2Act target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the description string if the id is
    // absent or the view is not a TextView.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.liveDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'liveDetailTablayout'", CourseTabLayout.class);
    target.liveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'liveDetailViewpager'", SlideViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The join button needs both a field and a click listener. It is looked up untyped, cast into
    // the field, and kept for unbind. The same three steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    view2131299990 = view;
    // All ten listeners call the same onViewClicked, so that method must tell the views apart by
    // p0's id. The debouncing base class drops a second click that arrives before the first one's
    // reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAdvisory, "field 'liveAdvisory' and method 'onViewClicked'");
    target.liveAdvisory = Utils.castView(view, R.id.liveAdvisory, "field 'liveAdvisory'", ImageView.class);
    view2131298537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveQa, "field 'liveQa' and method 'onViewClicked'");
    target.liveQa = Utils.castView(view, R.id.liveQa, "field 'liveQa'", TextView.class);
    view2131298550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveComment, "field 'liveComment' and method 'onViewClicked'");
    target.liveComment = Utils.castView(view, R.id.liveComment, "field 'liveComment'", TextView.class);
    view2131298540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livePay, "field 'livePay' and method 'onViewClicked'");
    target.livePay = Utils.castView(view, R.id.livePay, "field 'livePay'", TextView.class);
    view2131298549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header image is only stored; it gets no click handling.
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveCollect, "field 'liveCollect' and method 'onViewClicked'");
    target.liveCollect = Utils.castView(view, R.id.liveCollect, "field 'liveCollect'", TextView.class);
    view2131298538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveCollectBuy, "field 'liveCollectBuy' and method 'onViewClicked'");
    target.liveCollectBuy = Utils.castView(view, R.id.liveCollectBuy, "field 'liveCollectBuy'", TextView.class);
    view2131298539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, share and add-marks only get a listener and have no activity field, so unbind only
    // detaches their listeners.
    view = Utils.findRequiredView(source, R.id.liveDetailBack, "method 'onViewClicked'");
    view2131298544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveDetailShare, "method 'onViewClicked'");
    view2131298546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAddMarks, "method 'onViewClicked'");
    view2131298536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailNewV2Act target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so this binding stops referencing the activity
    // even if a later step throws.
    this.target = null;

    // After this, the activity's view fields read as null, so code running after unbind must not
    // touch them.
    target.titleName = null;
    target.tvLiveTime = null;
    target.liveDetailTablayout = null;
    target.liveDetailViewpager = null;
    target.appBarLayout = null;
    target.tvJoinBtn = null;
    target.liveAdvisory = null;
    target.liveQa = null;
    target.liveComment = null;
    target.livePay = null;
    target.liveDetailImage = null;
    target.liveCollect = null;
    target.liveCollectBuy = null;

    // Removing each listener drops the anonymous class that captured the target, so the views no
    // longer lead back to the activity.
    view2131299990.setOnClickListener(null);
    view2131299990 = null;
    view2131298537.setOnClickListener(null);
    view2131298537 = null;
    view2131298550.setOnClickListener(null);
    view2131298550 = null;
    view2131298540.setOnClickListener(null);
    view2131298540 = null;
    view2131298549.setOnClickListener(null);
    view2131298549 = null;
    view2131298538.setOnClickListener(null);
    view2131298538 = null;
    view2131298539.setOnClickListener(null);
    view2131298539 = null;
    view2131298544.setOnClickListener(null);
    view2131298544 = null;
    view2131298546.setOnClickListener(null);
    view2131298546 = null;
    view2131298536.setOnClickListener(null);
    view2131298536 = null;
  }
}
