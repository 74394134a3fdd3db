/*
 * Connects UpdateUserInfoActivity's layout to its code (ButterKnife style): it looks up the title,
 * the value, code and password fields, and sends the back, code and save taps to onViewClicked;
 * unbind clears the fields and the listeners again.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Holds the activity while it is bound; the three view fields are kept only so unbind can detach
 * their click listeners.
 */
public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  private View view_update_user_back;

  private View view_update_user_code_get;

  private View view_update_user_save;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // Searches the window's decor view, which covers the whole activity layout. It must run after
    // the content view is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another class; the
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.update_user_title, "field 'titleTv'", TextView.class);
    target.infoInput = Utils.findRequiredViewAsType(source, R.id.update_user_input, "field 'infoInput'", EditText.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.update_user_code_layout, "field 'codeLayout'", LinearLayout.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.update_user_code_input, "field 'codeInput'", EditText.class);
    target.codeGet = Utils.findRequiredViewAsType(source, R.id.update_user_code_get, "field 'codeGet'", TextView.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.update_user_pwd_layout, "field 'pwdLayout'", LinearLayout.class);
    target.oldPwdInput = Utils.findRequiredViewAsType(source, R.id.update_user_old_pwd, "field 'oldPwdInput'", EditText.class);
    target.newPwdInput = Utils.findRequiredViewAsType(source, R.id.update_user_new_pwd, "field 'newPwdInput'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.update_user_confirm_pwd, "field 'confirmPwdInput'", EditText.class);
    // All three taps go to the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.update_user_back, "method 'onViewClicked'");
    view_update_user_back = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_user_code_get, "method 'onViewClicked'");
    view_update_user_code_get = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_user_save, "method 'onViewClicked'");
    view_update_user_save = view;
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
    UpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind trips the check above.
    this.target = null;

    // Nulling the view fields lets the activity let go of its views once unbound.
    target.titleTv = null;
    target.infoInput = null;
    target.codeLayout = null;
    target.codeInput = null;
    target.codeGet = null;
    target.pwdLayout = null;
    target.oldPwdInput = null;
    target.newPwdInput = null;
    target.confirmPwdInput = null;
    // The listeners refer to target, so they are removed together with the view references.
    view_update_user_back.setOnClickListener(null);
    view_update_user_back = null;
    view_update_user_code_get.setOnClickListener(null);
    view_update_user_code_get = null;
    view_update_user_save.setOnClickListener(null);
    view_update_user_save = null;
  }
}
