/*
 * Wires the activity's scan and search buttons to its onViewClicked method and removes that wiring
 * on unbind. The constructor finds both views under a root view, fails if either is missing, and
 * sets debouncing click listeners. unbind clears the listeners and references and may run only
 * once.
 */
package com.talrivel.saas.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ScannerSelectionPlatformActivity_ViewBinding implements Unbinder {
  private ScannerSelectionPlatformActivity target;

  private View viewEnterByScanner;

  private View viewEnterBySearch;

  public ScannerSelectionPlatformActivity_ViewBinding(ScannerSelectionPlatformActivity target) {
    // Uses the window's decor view as the root, so both ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerSelectionPlatformActivity_ViewBinding(final ScannerSelectionPlatformActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.enter_by_scanner, "method 'onViewClicked'");
    viewEnterByScanner = view;
    // The debouncing listener ignores clicks that arrive too soon after one another before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_by_search, "method 'onViewClicked'");
    viewEnterBySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewEnterByScanner.setOnClickListener(null);
    viewEnterByScanner = null;
    viewEnterBySearch.setOnClickListener(null);
    viewEnterBySearch = null;
  }
}
