/*
 * Binds TenantOfflineActivity. It finds the required web container and stores it in
 * tenantOfflineWebLayout. It then attaches a debounced click listener on the reselect view that
 * calls the activity's no-argument onViewClicked(). unbind() clears both, and it can run only
 * once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TenantOfflineActivity_ViewBinding implements Unbinder {
  private TenantOfflineActivity target;

  private View reselectView;

  public TenantOfflineActivity_ViewBinding(TenantOfflineActivity target) {
    // Uses the window decor view as the search root, so binding must come after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public TenantOfflineActivity_ViewBinding(final TenantOfflineActivity target, View source) {
    this.target = target;

    View view;
    target.tenantOfflineWebLayout = Utils.findRequiredViewAsType(source, R.id.tenant_offline_web_layout, "field 'tenantOfflineWebLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reselect, "method 'onViewClicked'");
    // Stored so that unbind() can remove the click listener.
    reselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TenantOfflineActivity target = this.target;
    // A repeated unbind() throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tenantOfflineWebLayout = null;

    reselectView.setOnClickListener(null);
    reselectView = null;
  }
}
