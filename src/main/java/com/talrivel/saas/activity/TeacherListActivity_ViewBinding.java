/*
 * Binds TeacherListActivity's back view. The constructor finds the required teacher_back view and
 * sets a debounced click listener on it that calls the activity's onViewClicked. unbind() detaches
 * that listener, and it can run only once.
 */
package com.talrivel.saas.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
  private TeacherListActivity target;

  private View teacherBackView;

  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.teacher_back, "method 'onViewClicked'");
    // Holding the view lets unbind() clear its listener without another lookup.
    teacherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherListActivity target = this.target;
    // Guards against unbinding twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    teacherBackView.setOnClickListener(null);
    teacherBackView = null;
  }
}
