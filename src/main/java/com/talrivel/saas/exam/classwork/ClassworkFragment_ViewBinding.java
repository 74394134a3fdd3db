/*
 * Butter Knife binding for ClassworkFragment. It finds the refresh layout and list inside the
 * fragment's root view and clears them on unbind.
 */
package com.talrivel.saas.exam.classwork;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassworkFragment_ViewBinding implements Unbinder {
  private ClassworkFragment target;

  public ClassworkFragment_ViewBinding(ClassworkFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the given root or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.classwork_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.classwork_listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassworkFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
  }
}
