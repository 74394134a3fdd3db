/*
 * Fills DownloadedShopActivity's back icon and title fields from a root view, which defaults to
 * the window's decor view, and sets them back to null on unbind.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadedShopActivity_ViewBinding implements Unbinder {
  private DownloadedShopActivity target;

  public DownloadedShopActivity_ViewBinding(DownloadedShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadedShopActivity_ViewBinding(DownloadedShopActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from the layout.
    target.downloadShopBack = Utils.findRequiredViewAsType(source, R.id.download_shop_back, "field 'downloadShopBack'", ImageView.class);
    target.downloadShopTitle = Utils.findRequiredViewAsType(source, R.id.download_shop_title, "field 'downloadShopTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadedShopActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadShopBack = null;
    target.downloadShopTitle = null;
  }
}
