/*
 * Fills DownloadingActivity's four view fields by looking up their ids in a source view, and sets
 * them back to null on unbind.
 */
package com.talrivel.saas.v2.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadingActivity_ViewBinding implements Unbinder {
  private DownloadingActivity target;

  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingActivity_ViewBinding(DownloadingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, and the
    // quoted field name is used in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.downloading_listview, "field 'listview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.downloading_back, "field 'back'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.downloading_edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.downloading_del, "field 'delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadingActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.back = null;
    target.edit = null;
    target.delete = null;
  }
}
