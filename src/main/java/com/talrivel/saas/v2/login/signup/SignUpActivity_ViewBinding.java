/*
 * Connects SignUpActivity's layout to its code. It fills the phone field, the agreement checkbox
 * and the agreement text, and routes clicks on the back and get-code views to onViewClicked. The
 * agreement text gets no listener here, because its taps are handled by the spans set in initData.
 * unbind clears the three activity fields and both listeners, in the reverse of how they were set.
 */
package com.talrivel.saas.v2.login.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view2131299625;

  private View view2131299627;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view is the search root, so the layout must already be attached to the window
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.sign_up_account_input, "field 'accountInput'", EditText.class);
    // All three views are required: a missing id makes findRequiredViewAsType fail, and the quoted
    // field name appears in the error, so a layout mismatch is caught here and not later as a null
    // field.
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.sign_up_agreement_check, "field 'agreementCheck'", CheckBox.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.sign_up_agreement, "field 'agreementText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_up_back, "method 'onViewClicked'");
    view2131299625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share onViewClicked, which separates sign_up_back from sign_up_get by
    // id; the debouncing listener ignores a click that follows the previous one too closely.
    view = Utils.findRequiredView(source, R.id.sign_up_get, "method 'onViewClicked'");
    view2131299627 = view;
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
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of repeating
    // the cleanup.
    this.target = null;

    target.accountInput = null;
    target.agreementCheck = null;
    target.agreementText = null;

    // Removing the listeners leaves no callback from these views into the activity once unbind has
    // finished.
    view2131299625.setOnClickListener(null);
    view2131299625 = null;
    view2131299627.setOnClickListener(null);
    view2131299627 = null;
  }
}
