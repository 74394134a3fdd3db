/*
 * Binds the fragment's section list to the view with id me_layout_view and clears that reference
 * in unbind; the header views are found by the fragment itself.
 */
package com.talrivel.saas.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.layoutView = Utils.findRequiredViewAsType(source, R.id.me_layout_view, "field 'layoutView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutView = null;
  }
}
