/*
 * Connects MyVideoTopicFragment's refreshLayout and listview fields to views in an inflated
 * layout, and detaches them again. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind sets both fields to null and may be called only once.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MyVideoTopicFragment_ViewBinding implements Unbinder {
  private MyVideoTopicFragment target;

  public MyVideoTopicFragment_ViewBinding(MyVideoTopicFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_video_topic_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.my_video_topic_list_view, "field 'listview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVideoTopicFragment target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
  }
}
