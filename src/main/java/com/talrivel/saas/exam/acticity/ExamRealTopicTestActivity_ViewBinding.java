/*
 * Connects ExamRealTopicTestActivity's filterMenu field and the back and tips click handlers to
 * views in its layout, and undoes all of this in unbind. Both buttons go to the same
 * onViewClicked, which switches on the view id.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.RealTestFilterDropMenu;

public class ExamRealTopicTestActivity_ViewBinding implements Unbinder {
  private ExamRealTopicTestActivity target;

  private View view7f09059c;

  private View view7f09059d;

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(ExamRealTopicTestActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(final ExamRealTopicTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a RealTestFilterDropMenu.
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.real_test_filter_menu, "field 'filterMenu'", RealTestFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.real_test_back, "method 'onViewClicked'");
    view7f09059c = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test_tips, "method 'onViewClicked'");
    view7f09059d = view;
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
    ExamRealTopicTestActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenu = null;

    // The listeners are removed so the views no longer call into the activity after unbind.
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
  }
}
