/*
 * Looks up RewardRecordActivity's header, total, back, tab and pager views by id and assigns them
 * to the activity. unbind clears them again. The constructor must run before initData uses these
 * fields.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class RewardRecordActivity_ViewBinding implements Unbinder {
  private RewardRecordActivity target;

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
    // Binds against the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or has the wrong type.
    target.topImage = Utils.findRequiredViewAsType(source, R.id.reward_top_image, "field 'topImage'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.reward_top, "field 'top'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.reward_total, "field 'total'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.reward_back, "field 'back'", ImageView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.reward_total_amount, "field 'totalAmount'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.reward_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.reward_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordActivity target = this.target;
    // Throws on a second unbind, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity no longer holds its layout.
    target.topImage = null;
    target.top = null;
    target.total = null;
    target.back = null;
    target.totalAmount = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
