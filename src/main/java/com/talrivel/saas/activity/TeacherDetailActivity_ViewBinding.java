/*
 * Connects TeacherDetailActivity to its layout with ButterKnife. It assigns the refresh layout,
 * list and avatar fields the activity uses in initView, and sends clicks on the back and rating
 * views to onViewClicked. unbind() clears those fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listeners.
   */
  private View view7f0805b5;

  private View view7f0805b4;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // initView uses these fields, so binding must happen before it. A missing id or wrong view
    // type throws here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_detail_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.teacher_detail_listview, "field 'listview'", RecyclerView.class);
    target.expertAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_detail_avatar, "field 'expertAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.teacher_detail_back, "method 'onViewClicked'");
    view7f0805b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_detail_rating, "method 'onViewClicked'");
    view7f0805b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.expertAvatar = null;

    view7f0805b5.setOnClickListener(null);
    view7f0805b5 = null;
    view7f0805b4.setOnClickListener(null);
    view7f0805b4 = null;
  }
}
