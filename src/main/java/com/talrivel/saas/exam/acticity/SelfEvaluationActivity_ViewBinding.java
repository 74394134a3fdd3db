/*
 * Wires the evaluation button in SelfEvaluationActivity's layout to the activity's no-argument
 * onViewClicked through a debouncing listener. The button view is kept so unbind can detach the
 * listener, and unbind throws if called twice.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SelfEvaluationActivity_ViewBinding implements Unbinder {
  private SelfEvaluationActivity target;

  private View view7f090553;

  public SelfEvaluationActivity_ViewBinding(SelfEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfEvaluationActivity_ViewBinding(final SelfEvaluationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_goto_eval, "method 'onViewClicked'");
    view7f090553 = view;
    // Debouncing means a fast double tap starts the paging request once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields are bound here, so unbind only clears target and removes the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090553.setOnClickListener(null);
    view7f090553 = null;
  }
}
