/*
 * Sets the subject list of a RealExamSubjectDialog from its inflated layout and clears it again
 * on unbind; the lookup throws if the layout lacks the list or it is not a RecyclerView.
 */
package com.talrivel.saas.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class RealExamSubjectDialog_ViewBinding implements Unbinder {
  private RealExamSubjectDialog target;

  @UiThread
  public RealExamSubjectDialog_ViewBinding(RealExamSubjectDialog target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.real_exam_subject_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealExamSubjectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
