/*
 * Connects StudyCenterFragment to its inflated layout. The constructor looks up each required view
 * in source, casts it to the field's type and stores it on the fragment. Ten clickable views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and each of them is also kept
 * in its own field so unbind can detach the listener later. unbind clears the fragment's view
 * fields and those listeners, and it may run only once per binding.
 */
package com.talrivel.saas.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

/**
 * Holds the fragment only from construction until unbind; a null target marks the binding as
 * cleared.
 */
public class StudyCenterFragment_ViewBinding implements Unbinder {
  private StudyCenterFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; all are set
   * in the constructor and set back to null in unbind.
   */
  private View view2131299728;

  private View view2131299711;

  private View view2131299723;

  private View view2131299726;

  private View view2131299729;

  private View view2131299716;

  private View view2131299731;

  private View view2131299720;

  private View view2131299718;

  private View view2131299713;

  /**
   * A required lookup throws when the id is absent from source, and the description string names
   * the field or method in that error.
   */
  public StudyCenterFragment_ViewBinding(final StudyCenterFragment target, View source) {
    this.target = target;

    View view;
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.study_center_detail_list_view, "field 'detailListView'", RecyclerView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.study_center_course_list_view, "field 'courseListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.study_center_course_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.study_center_avatar, "field 'avatar'", SimpleDraweeView.class);
    // service is both a field and a click source, so the same looked-up view is cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.study_center_service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.study_center_service, "field 'service'", ImageView.class);
    view2131299728 = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.study_center_live_tag, "field 'liveTag'", ImageView.class);
    target.liveListContent = Utils.findRequiredViewAsType(source, R.id.live_list_content, "field 'liveListContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.study_center_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.study_center_back, "field 'back'", ImageView.class);
    view2131299711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.study_center_rank_image, "field 'rankImage'", ImageView.class);
    target.sortImage = Utils.findRequiredViewAsType(source, R.id.study_center_sort_image, "field 'sortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.study_center_open_rank, "field 'openRank' and method 'onViewClicked'");
    target.openRank = Utils.castView(view, R.id.study_center_open_rank, "field 'openRank'", TextView.class);
    view2131299723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.study_center_rank, "field 'rankTv'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.study_center_user_name, "field 'userName'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.study_center_hour, "field 'hour'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.study_center_min, "field 'min'", TextView.class);
    target.sec = Utils.findRequiredViewAsType(source, R.id.study_center_sec, "field 'sec'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.study_center_appbar, "field 'appbar'", AppBarLayout.class);
    // Views bound only for clicks have no fragment field; this binding holds the only reference to
    // them.
    view = Utils.findRequiredView(source, R.id.study_center_search, "method 'onViewClicked'");
    view2131299726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_sort, "method 'onViewClicked'");
    view2131299729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_data_rule, "method 'onViewClicked'");
    view2131299716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_trend, "method 'onViewClicked'");
    view2131299731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_live, "method 'onViewClicked'");
    view2131299720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_doc_library, "method 'onViewClicked'");
    view2131299718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_center_course, "method 'onViewClicked'");
    view2131299713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyCenterFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view tree.
    target.detailListView = null;
    target.courseListView = null;
    target.refreshLayout = null;
    target.avatar = null;
    target.service = null;
    target.liveTag = null;
    target.liveListContent = null;
    target.back = null;
    target.rankImage = null;
    target.sortImage = null;
    target.openRank = null;
    target.rankTv = null;
    target.userName = null;
    target.hour = null;
    target.min = null;
    target.sec = null;
    target.appbar = null;

    // Removes every click listener so the views no longer hold the anonymous listeners that
    // reference the fragment.
    view2131299728.setOnClickListener(null);
    view2131299728 = null;
    view2131299711.setOnClickListener(null);
    view2131299711 = null;
    view2131299723.setOnClickListener(null);
    view2131299723 = null;
    view2131299726.setOnClickListener(null);
    view2131299726 = null;
    view2131299729.setOnClickListener(null);
    view2131299729 = null;
    view2131299716.setOnClickListener(null);
    view2131299716 = null;
    view2131299731.setOnClickListener(null);
    view2131299731 = null;
    view2131299720.setOnClickListener(null);
    view2131299720 = null;
    view2131299718.setOnClickListener(null);
    view2131299718 = null;
    view2131299713.setOnClickListener(null);
    view2131299713 = null;
  }
}
