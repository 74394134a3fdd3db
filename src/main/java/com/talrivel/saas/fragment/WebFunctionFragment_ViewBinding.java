/*
 * Binds WebFunctionFragment's rootView to the web_root_view FrameLayout, and throws if it is
 * missing. unbind clears it once, and a second call throws.
 */
package com.talrivel.saas.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class WebFunctionFragment_ViewBinding implements Unbinder {
  private WebFunctionFragment target;

  public WebFunctionFragment_ViewBinding(WebFunctionFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
