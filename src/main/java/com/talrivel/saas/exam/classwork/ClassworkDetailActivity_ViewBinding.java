/*
 * Butter Knife binding for ClassworkDetailActivity. It looks up the refresh layout, the list and
 * six header views by id and assigns them to the activity's package-private fields. unbind clears
 * all eight again.
 */
package com.talrivel.saas.exam.classwork;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassworkDetailActivity_ViewBinding implements Unbinder {
  private ClassworkDetailActivity target;

  /**
   * The one-argument form searches ids from the activity window's decor view.
   */
  public ClassworkDetailActivity_ViewBinding(ClassworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassworkDetailActivity_ViewBinding(ClassworkDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, with the field name
    // in the error. The activity's initView needs all eight views, so the layout must contain
    // every one of these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.classwork_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.classwork_detail_listview, "field 'listview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.classwork_detail_back, "field 'back'", ImageView.class);
    target.classworkName = Utils.findRequiredViewAsType(source, R.id.classwork_detail_name, "field 'classworkName'", TextView.class);
    target.classworkLimit = Utils.findRequiredViewAsType(source, R.id.classwork_detail_limit, "field 'classworkLimit'", TextView.class);
    target.classworkCount = Utils.findRequiredViewAsType(source, R.id.classwork_detail_count, "field 'classworkCount'", TextView.class);
    target.classworkState = Utils.findRequiredViewAsType(source, R.id.classwork_detail_state, "field 'classworkState'", TextView.class);
    target.classworkTips = Utils.findRequiredViewAsType(source, R.id.classwork_detail_tips, "field 'classworkTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassworkDetailActivity target = this.target;
    // Unbinding twice throws. Clearing target first lets the activity be released even if field
    // clearing is interrupted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later callback that touches these fields, such as setSubmittedList, would
    // find null views.
    target.refreshLayout = null;
    target.listview = null;
    target.back = null;
    target.classworkName = null;
    target.classworkLimit = null;
    target.classworkCount = null;
    target.classworkState = null;
    target.classworkTips = null;
  }
}
