/*
 * Connects `CourseCommentFragment` to its list and "open all" views, and clears those references
 * again in `unbind`.
 */
package com.talrivel.saas.v2.livecourse.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.courseFeedbackListView, "field 'listview'", RecyclerView.class);
    target.openAll = Utils.findRequiredViewAsType(source, R.id.courseFeedbackOpenAll, "field 'openAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    // A second `unbind` throws, because `target` was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.openAll = null;
  }
}
