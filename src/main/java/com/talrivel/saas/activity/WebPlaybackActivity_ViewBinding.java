/*
 * Assigns the web container and the title view of WebPlaybackActivity from a root view. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.talrivel.saas.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class WebPlaybackActivity_ViewBinding implements Unbinder {
  private WebPlaybackActivity target;

  @UiThread
  public WebPlaybackActivity_ViewBinding(WebPlaybackActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPlaybackActivity_ViewBinding(WebPlaybackActivity target, View source) {
    this.target = target;

    // Throws if web_root_view or web_title is absent or has the wrong type.
    target.h5RootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'h5RootView'", FrameLayout.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebPlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5RootView = null;
    target.webTitle = null;
  }
}
