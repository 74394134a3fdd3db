/*
 * Binds BottomShareDialog's grid of share targets (the listview field that initComponent fills);
 * unbind drops the field and throws IllegalStateException if called twice.
 */
package com.talrivel.saas.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  public BottomShareDialog_ViewBinding(BottomShareDialog target, View source) {
    this.target = target;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BottomShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
