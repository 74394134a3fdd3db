/*
 * Connects CourseActivityDialog's RecyclerView field to the view with that id inside the source
 * view. The lookup fails if the view is missing or is not a RecyclerView.
 */
package com.talrivel.saas.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseActivityDialog_ViewBinding implements Unbinder {
  private CourseActivityDialog target;

  public CourseActivityDialog_ViewBinding(CourseActivityDialog target, View source) {
    this.target = target;

    target.courseActivityDialogListView = Utils.findRequiredViewAsType(source, R.id.courseActivityDialogListView, "field 'courseActivityDialogListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseActivityDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseActivityDialogListView = null;
  }
}
