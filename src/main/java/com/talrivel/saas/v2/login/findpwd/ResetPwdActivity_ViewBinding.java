/*
 * Connects ResetPwdActivity's layout to its code. It fills the new-password and confirmation
 * fields and sends clicks on the back and submit views to the single onViewClicked, which tells
 * them apart by id. The two view fields are kept only so that unbind can remove their listeners
 * and clear every reference it set.
 */
package com.talrivel.saas.v2.login.findpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View view2131299401;

  private View view2131299400;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are required: if either id is missing from the layout, findRequiredViewAsType
    // fails here, and the quoted field name appears in its error, instead of the problem showing
    // up later as a null field.
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.reset_pwd_input, "field 'pwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.reset_confirm_input, "field 'confirmPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd_back, "method 'onViewClicked'");
    view2131299401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view reuses the same handler as the back view; onViewClicked's switch on the id
    // keeps the two apart.
    view = Utils.findRequiredView(source, R.id.reset_pwd, "method 'onViewClicked'");
    view2131299400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the cleanup makes any later unbind call throw at the
    // check above.
    this.target = null;

    target.pwdInput = null;
    target.confirmPwdInput = null;

    // The listeners are removed so the views no longer hold callbacks into the activity after
    // unbind.
    view2131299401.setOnClickListener(null);
    view2131299401 = null;
    view2131299400.setOnClickListener(null);
    view2131299400 = null;
  }
}
