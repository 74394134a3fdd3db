/*
 * Looks up the income screen's views under the given root and stores them in the activity's
 * package-visible fields. Taps on the settlement button, the back button and the cycle row all go
 * to the single onViewClicked(View), which switches on the view id. The clickable views are kept
 * in fields so unbind can remove their listeners. unbind clears everything and may run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class IncomeCenterActivity_ViewBinding implements Unbinder {
  private IncomeCenterActivity target;

  /**
   * These three references exist only so unbind can detach their listeners.
   */
  private View settlementView;
  private View backView;
  private View cycleLayoutView;

  @UiThread
  public IncomeCenterActivity_ViewBinding(IncomeCenterActivity target) {
    // The decor view is used as root, so every id must be reachable from the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeCenterActivity_ViewBinding(final IncomeCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. Every listed
    // id is required in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.income_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.income_listview, "field 'listview'", RecyclerView.class);
    target.incomePrice = Utils.findRequiredViewAsType(source, R.id.income_price, "field 'incomePrice'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.income_order_count, "field 'orderCount'", TextView.class);
    target.incomeCycle = Utils.findRequiredViewAsType(source, R.id.income_cycle, "field 'incomeCycle'", TextView.class);
    // The settlement button is both a field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.income_settlement, "field 'settlementBtn' and method 'onViewClicked'");
    target.settlementBtn = Utils.castView(view, R.id.income_settlement, "field 'settlementBtn'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the three sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.settlementDay = Utils.findRequiredViewAsType(source, R.id.income_settlement_day, "field 'settlementDay'", TextView.class);
    // The back button and cycle row are click targets only, so they are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.income_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_cycle_layout, "method 'onViewClicked'");
    cycleLayoutView = view;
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
    IncomeCenterActivity target = this.target;
    // Fails on a repeat call, because the first call nulls target before clearing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.incomePrice = null;
    target.orderCount = null;
    target.incomeCycle = null;
    target.settlementBtn = null;
    target.settlementDay = null;

    // Detaching each listener drops its reference to the activity.
    settlementView.setOnClickListener(null);
    settlementView = null;
    backView.setOnClickListener(null);
    backView = null;
    cycleLayoutView.setOnClickListener(null);
    cycleLayoutView = null;
  }
}
