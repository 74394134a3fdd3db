/*
 * Connects SetPwdActivity's layout to its code. It fills the password and confirmation fields and
 * routes clicks on the back and submit views to onViewClicked, which branches on the view id. It
 * keeps both clickable views so that unbind can later detach their listeners and clear the fields
 * it set on the activity.
 */
package com.talrivel.saas.v2.login.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view2131299587;

  private View view2131299586;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.set_pwd_input, "field 'pwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.set_confirm_input, "field 'confirmPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_pwd_back, "method 'onViewClicked'");
    view2131299587 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pwd, "method 'onViewClicked'");
    view2131299586 = view;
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
    SetPwdActivity target = this.target;
    // A repeated unbind throws here instead of touching view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInput = null;
    target.confirmPwdInput = null;

    // Detaching the listeners removes the last path from these views back to the activity.
    view2131299587.setOnClickListener(null);
    view2131299587 = null;
    view2131299586.setOnClickListener(null);
    view2131299586 = null;
  }
}
