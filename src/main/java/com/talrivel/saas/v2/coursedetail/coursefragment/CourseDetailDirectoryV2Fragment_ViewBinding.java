/*
 * Binds the fragment's two RecyclerViews, the course directory list and the package list, by
 * finding their ids in the inflated root view and writing them into the target's fields; unbind
 * later sets both fields back to null. The constructor must get a view that holds both ids, and
 * unbind may run only once.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDetailDirectoryV2Fragment_ViewBinding implements Unbinder {
  private CourseDetailDirectoryV2Fragment target;

  public CourseDetailDirectoryV2Fragment_ViewBinding(CourseDetailDirectoryV2Fragment target,
      View source) {
    this.target = target;

    target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
    target.courseDetailPackageListView = Utils.findRequiredViewAsType(source, R.id.courseDetailPackageListView, "field 'courseDetailPackageListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseDetailDirectoryV2Fragment target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseDetailDirectoryRecyclerView = null;
    target.courseDetailPackageListView = null;
  }
}
