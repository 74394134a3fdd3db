/*
 * Wires SubPromoterActivity's count label, swipe-refresh layout and list into the activity's
 * fields, and routes taps on the back view to its no-argument onViewClicked(). Every lookup is
 * required, so a layout missing one of these ids stops binding with an exception naming the field.
 * unbind() reverses everything once and throws on a second call.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SubPromoterActivity_ViewBinding implements Unbinder {
  private SubPromoterActivity target;

  private View subPromoterBackView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SubPromoterActivity_ViewBinding(SubPromoterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubPromoterActivity_ViewBinding(final SubPromoterActivity target, View source) {
    this.target = target;

    View view;
    target.subPromoterCount = Utils.findRequiredViewAsType(source, R.id.sub_promoter_count, "field 'subPromoterCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sub_promoter_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.sub_promoter_listview, "field 'listview'", RecyclerView.class);
    // The back view goes only into subPromoterBackView, because the activity has no field for it
    // and unbind() still needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.sub_promoter_back, "method 'onViewClicked'");
    subPromoterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubPromoterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subPromoterCount = null;
    target.refreshLayout = null;
    target.listview = null;

    subPromoterBackView.setOnClickListener(null);
    subPromoterBackView = null;
  }
}
