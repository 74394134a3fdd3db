/*
 * Fills OpenMemberActivity's refresh layout, list and open-button fields. It also routes clicks on
 * the open and back views to onViewClicked. Both clicked views are kept in fields so that unbind
 * can detach their listeners, because the back view has no field in the activity.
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

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  private View viewOpenMemberNow;

  private View viewOpenMemberBack;

  @UiThread
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.open_member_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.open_member_listview, "field 'listview'", RecyclerView.class);
    // The open view is both a field and a click target. It is found once and then cast to
    // TextView, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.open_member_now, "field 'openNow' and method 'onViewClicked'");
    target.openNow = Utils.castView(view, R.id.open_member_now, "field 'openNow'", TextView.class);
    viewOpenMemberNow = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is only a click target, so it is held only here in viewOpenMemberBack.
    view = Utils.findRequiredView(source, R.id.open_member_back, "method 'onViewClicked'");
    viewOpenMemberBack = view;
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
    OpenMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.openNow = null;

    // The listeners are removed so the views can no longer call into the activity after unbinding.
    viewOpenMemberNow.setOnClickListener(null);
    viewOpenMemberNow = null;
    viewOpenMemberBack.setOnClickListener(null);
    viewOpenMemberBack = null;
  }
}
