/*
 * Connects LoginSetPwdActivity's layout to its code (ButterKnife style): it looks up the two
 * password fields, and sends the back and done taps to onViewClicked; unbind clears the fields and
 * the listeners again.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * The constructor finds both password fields that onViewClicked reads, and sends the back and done
 * taps to onViewClicked, which tells them apart by view id. unbind clears the fields and the
 * listeners, and it may run only once.
 */
public class LoginSetPwdActivity_ViewBinding implements Unbinder {
  private LoginSetPwdActivity target;

  private View view_login_set_pwd_back;

  private View view_login_set_pwd_done;

  @UiThread
  public LoginSetPwdActivity_ViewBinding(LoginSetPwdActivity target) {
    // Binds against the window's decor view, which needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws here, so the layout must keep both
    // fields.
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.login_set_pwd_input, "field 'pwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.login_set_pwd_confirm, "field 'confirmPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_set_pwd_back, "method 'onViewClicked'");
    view_login_set_pwd_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_set_pwd_done, "method 'onViewClicked'");
    view_login_set_pwd_done = view;
    // Debounced, so a second tap right after the first does not reach setPerfectPwd again.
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
    LoginSetPwdActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields become null together with the listeners removed below, so no tap can reach
    // onViewClicked and read cleared inputs.
    target.pwdInput = null;
    target.confirmPwdInput = null;
    view_login_set_pwd_back.setOnClickListener(null);
    view_login_set_pwd_back = null;
    view_login_set_pwd_done.setOnClickListener(null);
    view_login_set_pwd_done = null;
  }
}
