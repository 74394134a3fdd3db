/*
 * Connects MyMemberActivity's view fields to views found by id under a source view, and sends
 * clicks on the open, renew and back buttons to onViewClicked. The constructor has to run after
 * the activity's layout is in place, because each required lookup throws when its id is absent or
 * the view has the wrong type. unbind releases the fields and listeners, and it may run only once
 * per binding.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MyMemberActivity_ViewBinding implements Unbinder {
  private MyMemberActivity target;

  /**
   * The button views are kept here so unbind can detach their listeners after the activity fields
   * are nulled.
   */
  private View memberOpenView;

  private View memberRenewView;

  private View memberBackView;

  public MyMemberActivity_ViewBinding(MyMemberActivity target) {
    // With no source view given, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
    this.target = target;

    // Every id below must exist in the layout, or construction fails with an exception that names
    // the field.
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.my_member_open_layout, "field 'openLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_member_open, "field 'memberOpen' and method 'onViewClicked'");
    target.memberOpen = Utils.castView(view, R.id.my_member_open, "field 'memberOpen'", TextView.class);
    memberOpenView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not open the
    // purchase screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.my_member_info_layout, "field 'infoLayout'", LinearLayout.class);
    target.memberUser = Utils.findRequiredViewAsType(source, R.id.my_member_user, "field 'memberUser'", TextView.class);
    target.memberLastTime = Utils.findRequiredViewAsType(source, R.id.my_member_last_time, "field 'memberLastTime'", TextView.class);
    target.memberExpired = Utils.findRequiredViewAsType(source, R.id.my_member_expired, "field 'memberExpired'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_member_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.my_member_listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_member_renew, "field 'renewMember' and method 'onViewClicked'");
    target.renewMember = Utils.castView(view, R.id.my_member_renew, "field 'renewMember'", TextView.class);
    memberRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberFunctionState = Utils.findRequiredViewAsType(source, R.id.my_member_function_state, "field 'memberFunctionState'", TextView.class);
    target.memberFunctionDepict = Utils.findRequiredViewAsType(source, R.id.my_member_function_depict, "field 'memberFunctionDepict'", TextView.class);
    // The back button has no field on the activity; only its listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.my_member_back, "method 'onViewClicked'");
    memberBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMemberActivity target = this.target;
    // A second unbind call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so any later call hits the check above.
    this.target = null;

    target.openLayout = null;
    target.memberOpen = null;
    target.infoLayout = null;
    target.memberUser = null;
    target.memberLastTime = null;
    target.memberExpired = null;
    target.refreshLayout = null;
    target.listview = null;
    target.renewMember = null;
    target.memberFunctionState = null;
    target.memberFunctionDepict = null;

    // Removing the listeners drops the anonymous click handlers, and with them the views'
    // references to the activity.
    memberOpenView.setOnClickListener(null);
    memberOpenView = null;
    memberRenewView.setOnClickListener(null);
    memberRenewView = null;
    memberBackView.setOnClickListener(null);
    memberBackView = null;
  }
}
