/*
 * Binds LoginActivity's fields and click handling to views in the activity's layout, and undoes
 * that wiring on unbind. The constructor looks up each id under a source view and casts it to the
 * field's type. For the seven clickable views it installs a DebouncingOnClickListener that
 * forwards to onViewClicked. Each clickable view is also kept in its own field so unbind can
 * detach its listener later. unbind clears the activity's fields and every listener, and calling
 * it a second time throws.
 */
package com.talrivel.saas.v2.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind relies on its null value to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners, including the four views
   * that have no field in LoginActivity.
   */
  private View view2131298654;

  private View view2131298655;

  private View view2131298657;

  private View view2131298660;

  private View view2131298650;

  private View view2131298653;

  private View view2131298661;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or has
    // another view type, so layout ids and field types must stay in step.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.login_account_input, "field 'accountInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.login_pwd_input, "field 'passwordInput'", EditText.class);
    // The QQ and WeChat views are both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.login_by_qq, "field 'loginByQQ' and method 'onViewClicked'");
    target.loginByQQ = Utils.castView(view, R.id.login_by_qq, "field 'loginByQQ'", TextView.class);
    view2131298654 = view;
    // The debouncing listener ignores a tap that closely follows another, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_wechat, "field 'loginByWechat' and method 'onViewClicked'");
    target.loginByWechat = Utils.castView(view, R.id.login_by_wechat, "field 'loginByWechat'", TextView.class);
    view2131298655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginLine = Utils.findRequiredViewAsType(source, R.id.login_line, "field 'loginLine'", LinearLayout.class);
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.login_agreement_check, "field 'agreementCheck'", CheckBox.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.code_login_agreement, "field 'agreementText'", TextView.class);
    target.spacing = Utils.findRequiredViewAsType(source, R.id.spacing, "field 'spacing'", Space.class);
    // Views bound only for clicks have no field in the activity; only their presence in the layout
    // is checked.
    view = Utils.findRequiredView(source, R.id.login_find_pwd, "method 'onViewClicked'");
    view2131298657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    view2131298660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131298650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    view2131298653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_switch, "method 'onViewClicked'");
    view2131298661 = view;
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
    LoginActivity target = this.target;
    // Reading target first and clearing it afterwards makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references that the constructor set.
    target.accountInput = null;
    target.passwordInput = null;
    target.loginByQQ = null;
    target.loginByWechat = null;
    target.loginLine = null;
    target.agreementCheck = null;
    target.agreementText = null;
    target.spacing = null;

    // Removing each listener also drops the reference its anonymous class holds to the target
    // activity.
    view2131298654.setOnClickListener(null);
    view2131298654 = null;
    view2131298655.setOnClickListener(null);
    view2131298655 = null;
    view2131298657.setOnClickListener(null);
    view2131298657 = null;
    view2131298660.setOnClickListener(null);
    view2131298660 = null;
    view2131298650.setOnClickListener(null);
    view2131298650 = null;
    view2131298653.setOnClickListener(null);
    view2131298653 = null;
    view2131298661.setOnClickListener(null);
    view2131298661 = null;
  }
}
