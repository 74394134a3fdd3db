/*
 * Connects ExamSettingActivity's back image and answer checkbox fields, and sends clicks on the
 * back image to onViewClicked; unbind clears both fields and the listener. The back image is
 * looked up once and used both as the field value and as the click source.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamSettingActivity_ViewBinding implements Unbinder {
  private ExamSettingActivity target;

  private View view7f090571;

  @UiThread
  public ExamSettingActivity_ViewBinding(ExamSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSettingActivity_ViewBinding(final ExamSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_setting_back, "field 'examSettingBack' and method 'onViewClicked'");
    // castView throws if the view found for the back id is not an ImageView.
    target.examSettingBack = Utils.castView(view, R.id.exam_setting_back, "field 'examSettingBack'", ImageView.class);
    view7f090571 = view;
    // Debounced, so a rapid double tap calls onViewClicked, and so finishBack, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be bound before initData, which reads and sets the checkbox right away.
    target.examSetAnswerbox = Utils.findRequiredViewAsType(source, R.id.exam_set_answerbox, "field 'examSetAnswerbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSettingActivity target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSettingBack = null;
    target.examSetAnswerbox = null;

    view7f090571.setOnClickListener(null);
    view7f090571 = null;
  }
}
