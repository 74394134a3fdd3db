/*
 * Attaches DeleteAccountActivity's two input fields and its back and confirm taps to the layout,
 * and clears them on unbind. Both clickable views forward to onViewClicked through debouncing
 * listeners. They are kept here only so that unbind can detach them.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View deleteAccountBackView;
  private View deleteAccountConfirmView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view found is not an EditText.
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.delete_account_account_edit, "field 'accountEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.delete_account_password_edit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_account_back, "method 'onViewClicked'");
    deleteAccountBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account_confirm, "method 'onViewClicked'");
    deleteAccountConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEdit = null;
    target.passwordEdit = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    deleteAccountBackView.setOnClickListener(null);
    deleteAccountBackView = null;
    deleteAccountConfirmView.setOnClickListener(null);
    deleteAccountConfirmView = null;
  }
}
