/*
 * Connects the fragment's title bar and filter menu to views in the inflated layout by id, and
 * clears both references again in unbind.
 */
package com.talrivel.saas.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks either id or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.live_list_title, "field 'title'", LinearLayout.class);
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu, "field 'filterMenu'", CourseListFilterDropMenu.class);
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.filterMenu = null;
  }
}
