/*
 * Connects a DownloadSelectActivity to its views. It looks up the list and the two counter views
 * into the activity's fields, and routes clicks on the back and to-downloading views to
 * onViewClicked through debouncing listeners. unbind nulls the fields and removes both listeners,
 * and throws if called a second time.
 */
package com.talrivel.saas.v2.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadSelectActivity_ViewBinding implements Unbinder {
  private DownloadSelectActivity target;

  private View view7f0901fb;

  private View view7f0901fc;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public DownloadSelectActivity_ViewBinding(DownloadSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadSelectActivity_ViewBinding(final DownloadSelectActivity target, View source) {
    this.target = target;

    View view;
    target.selectListView = Utils.findRequiredViewAsType(source, R.id.download_select_listview, "field 'selectListView'", RecyclerView.class);
    target.cachingCount = Utils.findRequiredViewAsType(source, R.id.download_select_caching_num, "field 'cachingCount'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.download_select_usable_space, "field 'usableSpace'", TextView.class);
    // The two clickable views are not stored on the activity; they are kept only here so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.download_select_title_back, "method 'onViewClicked'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_select_to_downloading, "method 'onViewClicked'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadSelectActivity target = this.target;
    // target is cleared before anything else, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectListView = null;
    target.cachingCount = null;
    target.usableSpace = null;

    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
  }
}
