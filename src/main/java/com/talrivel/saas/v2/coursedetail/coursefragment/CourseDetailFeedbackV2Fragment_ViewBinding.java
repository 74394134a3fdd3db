/*
 * Binds the feedback fragment's comment list and open-all text from the inflated root view,
 * throwing if either id is missing. unbind clears both fields and may be called only once.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseDetailFeedbackV2Fragment_ViewBinding implements Unbinder {
  private CourseDetailFeedbackV2Fragment target;

  public CourseDetailFeedbackV2Fragment_ViewBinding(CourseDetailFeedbackV2Fragment target,
      View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.courseFeedbackListView, "field 'listview'", RecyclerView.class);
    target.openAll = Utils.findRequiredViewAsType(source, R.id.courseFeedbackOpenAll, "field 'openAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailFeedbackV2Fragment target = this.target;
    // A second call throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.openAll = null;
  }
}
