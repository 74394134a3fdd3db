/*
 * Attaches one debouncing click listener to each of the four gender-dialog views, all forwarding
 * to ChangeGenderDialog.onViewClicked, which tells them apart by view id. No dialog fields are
 * assigned; the view references are held only so unbind can detach the listeners. findRequiredView
 * throws if the layout lacks any of the four ids.
 */
package com.talrivel.saas.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ChangeGenderDialog_ViewBinding implements Unbinder {
  private ChangeGenderDialog target;

  private View manView;

  private View womanView;

  private View unknowView;

  private View cancelView;

  /**
   * target is final so the anonymous listeners below can capture the parameter.
   */
  public ChangeGenderDialog_ViewBinding(final ChangeGenderDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.change_gender_man, "method 'onViewClicked'");
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_gender_woman, "method 'onViewClicked'");
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_gender_unknow, "method 'onViewClicked'");
    unknowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_gender_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous listeners that capture the dialog, so the views
    // no longer keep it reachable.
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    unknowView.setOnClickListener(null);
    unknowView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
