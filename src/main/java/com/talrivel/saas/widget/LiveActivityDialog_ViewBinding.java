/*
 * Binds LiveActivityDialog's RecyclerView field to its layout view and clears it on unbind; a
 * second unbind throws because the target reference is already null.
 */
package com.talrivel.saas.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LiveActivityDialog_ViewBinding implements Unbinder {
  private LiveActivityDialog target;

  public LiveActivityDialog_ViewBinding(LiveActivityDialog target, View source) {
    this.target = target;

    target.courseActivityDialogListView = Utils.findRequiredViewAsType(source, R.id.courseActivityDialogListView, "field 'courseActivityDialogListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveActivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseActivityDialogListView = null;
  }
}
