/*
 * Binds and unbinds the two annotated views of RealExamPointDialog. The constructor looks each one
 * up by id and assigns it to its package-visible field, throwing if a view is missing or of the
 * wrong type.
 */
package com.talrivel.saas.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RealExamPointDialog_ViewBinding implements Unbinder {
  private RealExamPointDialog target;

  @UiThread
  public RealExamPointDialog_ViewBinding(RealExamPointDialog target, View source) {
    this.target = target;

    target.subjectTitle = Utils.findRequiredViewAsType(source, R.id.dialog_subject_title, "field 'subjectTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.real_exam_subject_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealExamPointDialog target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views.
    target.subjectTitle = null;
    target.listview = null;
  }
}
