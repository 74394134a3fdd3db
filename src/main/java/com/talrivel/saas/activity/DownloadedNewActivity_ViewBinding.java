/*
 * Connects DownloadedNewActivity's view fields to views found under a root view and sends clicks
 * on five of them to the activity's onViewClicked. The constructor must run before the activity
 * touches those fields. unbind clears the fields, detaches every listener, and may be called only
 * once. Each clickable view is also held here so its listener can still be removed after the
 * activity's fields are nulled.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Holds the bound activity and the five views that got click listeners.
 */
public class DownloadedNewActivity_ViewBinding implements Unbinder {
  private DownloadedNewActivity target;

  /**
   * Holds the edit label view for unbind; the next four fields do the same for the select-all box,
   * delete button, back button and more button.
   */
  private View view2131297065;

  private View view2131296358;

  private View view2131297086;

  private View view2131297067;

  private View view2131297105;

  public DownloadedNewActivity_ViewBinding(DownloadedNewActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadedNewActivity_ViewBinding(final DownloadedNewActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw IllegalStateException when an id is missing, so a layout
    // without one of these views fails at binding time.
    target.downloadEdTitle = Utils.findRequiredViewAsType(source, R.id.download_ed_title, "field 'downloadEdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_ed_edit, "field 'downloadEdEdit' and method 'onViewClicked'");
    target.downloadEdEdit = Utils.castView(view, R.id.download_ed_edit, "field 'downloadEdEdit'", TextView.class);
    view2131297065 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_ckb, "field 'allCkb' and method 'onViewClicked'");
    target.allCkb = Utils.castView(view, R.id.all_ckb, "field 'allCkb'", CheckBox.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloaded_del, "field 'downloadedDel' and method 'onViewClicked'");
    target.downloadedDel = Utils.castView(view, R.id.downloaded_del, "field 'downloadedDel'", Button.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back and more buttons only get a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.download_ed_title_back, "method 'onViewClicked'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_more, "method 'onViewClicked'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadedNewActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadEdTitle = null;
    target.downloadEdEdit = null;
    target.downloadedRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.allCkb = null;
    target.downloadedDel = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click classes.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
