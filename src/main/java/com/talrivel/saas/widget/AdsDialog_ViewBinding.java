/*
 * Binds AdsDialog's image view and routes clicks on both the image and the close view to
 * onViewClicked through debouncing listeners. References to both clicked views are kept so unbind
 * can detach their listeners and drop the dialog's image field; unbind throws
 * IllegalStateException if called twice.
 */
package com.talrivel.saas.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class AdsDialog_ViewBinding implements Unbinder {
  private AdsDialog target;

  private View adsImageviewView;

  /**
   * The close view has no field on the dialog; this reference exists only so unbind can remove its
   * listener.
   */
  private View adsCloseView;

  public AdsDialog_ViewBinding(AdsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ads_imageview, "field 'adsImageview' and method 'onViewClicked'");
    target.adsImageview = Utils.castView(view, R.id.ads_imageview, "field 'adsImageview'", ImageView.class);
    adsImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_close, "method 'onViewClicked'");
    adsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsImageview = null;

    // Clearing the listeners stops the anonymous listeners, which hold the dialog, from keeping it
    // reachable through the views.
    adsImageviewView.setOnClickListener(null);
    adsImageviewView = null;
    adsCloseView.setOnClickListener(null);
    adsCloseView = null;
  }
}
