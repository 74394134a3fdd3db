/*
 * Connects RewardRecordFragment's refreshLayout and listview fields to views in an inflated
 * layout, and later detaches them. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind nulls both fields and is allowed only once.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RewardRecordFragment_ViewBinding implements Unbinder {
  private RewardRecordFragment target;

  public RewardRecordFragment_ViewBinding(RewardRecordFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.reward_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardRecordFragment target = this.target;
    // target is cleared by the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
  }
}
