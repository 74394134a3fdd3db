/*
 * Connects CodeInputActivity's layout to its code (ButterKnife style): it looks up the tip, the
 * code field and the resend view, and sends the back, resend and confirm taps to onViewClicked;
 * unbind clears the fields and the listeners again.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Serves one CodeInputActivity: the constructor fills its view fields and click listeners, and
 * unbind may run only once.
 */
public class CodeInputActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind and so marks that the bindings are cleared.
   */
  private CodeInputActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view_code_input_back;

  private View view_code_input_resend;

  private View view_code_input_done;

  @UiThread
  public CodeInputActivity_ViewBinding(CodeInputActivity target) {
    // The window's decor view is the search root, so the layout must already be set when this is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeInputActivity_ViewBinding(final CodeInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.code_input_tip, "field 'tipTv'", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input_code, "field 'codeInput'", EditText.class);
    // The resend view is bound twice: as the resendTv field and below as a click target.
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.code_input_resend, "field 'resendTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_input_back, "method 'onViewClicked'");
    view_code_input_back = view;
    // DebouncingOnClickListener drops taps that come right after another one, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_resend, "method 'onViewClicked'");
    view_code_input_resend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_input_done, "method 'onViewClicked'");
    view_code_input_done = view;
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
    CodeInputActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.codeInput = null;
    target.resendTv = null;
    // Listeners are removed so the views no longer point back at the activity.
    view_code_input_back.setOnClickListener(null);
    view_code_input_back = null;
    view_code_input_resend.setOnClickListener(null);
    view_code_input_resend = null;
    view_code_input_done.setOnClickListener(null);
    view_code_input_done = null;
  }
}
