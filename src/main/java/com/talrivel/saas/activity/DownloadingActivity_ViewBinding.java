/*
 * ButterKnife binding for DownloadingActivity: the constructor looks up the activity's views,
 * stores them in its fields, and routes clicks on five views to onViewClicked through debouncing
 * listeners. unbind reverses this, clearing the activity's fields and the listeners, and may run
 * only once. The binding must exist before the activity touches any bound view.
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

public class DownloadingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what detects a second unbind.
   */
  private DownloadingActivity target;

  /**
   * The view2131297102 to view2131297443 fields keep the clickable views so unbind can detach
   * their listeners.
   */
  private View view2131297102;

  private View view2131297097;

  private View view2131297100;

  private View view2131298872;

  private View view2131297443;

  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    this.target = target;

    View view;
    // Throws at binding time if the id is absent or the view has another type, instead of leaving
    // a null field.
    target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
    target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
    view2131297102 = view;
    // DebouncingOnClickListener ignores a second click arriving right after the first, so fast
    // double taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
    target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
    target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and go-to-downloaded views get only a click listener; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    view2131298872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_downloaded, "method 'onViewClicked'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingActivity target = this.target;
    // A second unbind fails here rather than on the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadingRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.downloadingEditBtn = null;
    target.downloadingAllCkb = null;
    target.downloadingDel = null;

    // Detaching each listener drops the reference to the activity held by its anonymous class.
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131298872.setOnClickListener(null);
    view2131298872 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
  }
}
