/*
 * Connects ScannerCodeActivity's layout to its code (ButterKnife style): it looks up the camera
 * preview, and sends the back tap to onViewClicked; unbind clears the fields and the listeners
 * again.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Looks up the preview and wires the back tap when constructed; unbind reverses this once only.
 */
public class ScannerCodeActivity_ViewBinding implements Unbinder {
  private ScannerCodeActivity target;

  private View view_scanner_code_back;

  @UiThread
  public ScannerCodeActivity_ViewBinding(ScannerCodeActivity target) {
    // The activity form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerCodeActivity_ViewBinding(final ScannerCodeActivity target, View source) {
    this.target = target;

    View view;
    target.preview = Utils.findRequiredViewAsType(source, R.id.scanner_code_preview, "field 'preview'", SurfaceView.class);
    // The back view is kept in a field so unbind can clear its listener later.
    view = Utils.findRequiredView(source, R.id.scanner_code_back, "method 'onViewClicked'");
    view_scanner_code_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerCodeActivity target = this.target;
    // target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    // Removing the listener stops a late tap from reaching the activity after unbinding.
    view_scanner_code_back.setOnClickListener(null);
    view_scanner_code_back = null;
  }
}
