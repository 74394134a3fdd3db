/*
 * Looks up the cancel and confirm TextViews in the given root view and stores them in the dialog's
 * fields; unbind clears those fields and may run only once, a second call throwing
 * IllegalStateException.
 */
package com.talrivel.saas.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class AccountSecurityDialog_ViewBinding implements Unbinder {
  private AccountSecurityDialog target;

  public AccountSecurityDialog_ViewBinding(AccountSecurityDialog target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy keeps the dialog reachable here after the field is nulled below.
    AccountSecurityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
  }
}
