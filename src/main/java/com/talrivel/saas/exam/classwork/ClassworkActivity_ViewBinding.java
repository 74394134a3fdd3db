/*
 * Butter Knife binding for ClassworkActivity: finds its five views by id, assigns them to the
 * activity's fields, and clears them again on unbind.
 */
package com.talrivel.saas.exam.classwork;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class ClassworkActivity_ViewBinding implements Unbinder {
  private ClassworkActivity target;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  public ClassworkActivity_ViewBinding(ClassworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassworkActivity_ViewBinding(ClassworkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.classwork_back, "field 'back'", ImageView.class);
    target.completeCount = Utils.findRequiredViewAsType(source, R.id.classwork_complete_count, "field 'completeCount'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.classwork_all_count, "field 'allCount'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.classwork_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.classwork_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassworkActivity target = this.target;
    // A second unbind throws. Nulling target first means the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.completeCount = null;
    target.allCount = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
