/*
 * Binds MyOrderListActivity's refresh layout and order list, and sends taps on the back view to
 * onViewClicked. Every id is required; unbind clears the fields and the listener once.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Binding happens in the constructor; unbind undoes it once only.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  private View backView;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // The activity form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_order_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.my_order_list_view, "field 'listView'", RecyclerView.class);
    // The back view is kept in a field so unbind can remove its listener.
    backView = Utils.findRequiredView(source, R.id.my_order_list_back, "method 'onViewClicked'");
    // ButterKnife's debouncing listener swallows a click that comes right after another, so the
    // screen does not get a double close.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // target is cleared first, so a second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
