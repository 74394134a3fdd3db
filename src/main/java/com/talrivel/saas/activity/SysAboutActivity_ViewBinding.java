/*
 * Fills SysAboutActivity's three view fields with views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument
 * constructor searches any given root view.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SysAboutActivity_ViewBinding implements Unbinder {
  private SysAboutActivity target;

  public SysAboutActivity_ViewBinding(SysAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysAboutActivity_ViewBinding(SysAboutActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so a layout
    // change shows up here rather than later.
    target.sysAboutBack = Utils.findRequiredViewAsType(source, R.id.sys_about_back, "field 'sysAboutBack'", ImageView.class);
    target.sysAboutVersion = Utils.findRequiredViewAsType(source, R.id.sys_about_version, "field 'sysAboutVersion'", TextView.class);
    target.sysAboutOpenSplash = Utils.findRequiredViewAsType(source, R.id.sys_about_open_splash, "field 'sysAboutOpenSplash'", TextView.class);
  }

  @Override
  public void unbind() {
    SysAboutActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysAboutBack = null;
    target.sysAboutVersion = null;
    target.sysAboutOpenSplash = null;
  }
}
