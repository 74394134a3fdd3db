/*
 * Assigns ClassroomFragment's filterDropMenu from the inflated view and clears it on unbind. The
 * lookup throws if R.id.classroom_list_menu is missing or is not a CommunityFilterDropMenu, and a
 * second unbind throws IllegalStateException.
 */
package com.talrivel.saas.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

public class ClassroomFragment_ViewBinding implements Unbinder {
  private ClassroomFragment target;

  public ClassroomFragment_ViewBinding(ClassroomFragment target, View source) {
    this.target = target;

    target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.classroom_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
  }

  @Override
  public void unbind() {
    ClassroomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterDropMenu = null;
  }
}
