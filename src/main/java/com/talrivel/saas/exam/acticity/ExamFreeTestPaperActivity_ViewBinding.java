/*
 * Connects ExamFreeTestPaperActivity to its layout through Butter Knife. The constructor looks up
 * eleven widgets by resource id and stores them in the activity's fields. It then gives ten
 * clickable views a debouncing listener that sends every click to the activity's single
 * onViewClicked(View), which has to tell the views apart by id. The clickable views are also kept
 * in fields here so that unbind() can detach their listeners. unbind() clears the activity's
 * fields and listeners, may run only once, and afterwards the binding holds no reference to the
 * activity.
 */
package com.talrivel.saas.exam.acticity;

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

public class ExamFreeTestPaperActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null once unbind() has run, which is how
   * a second unbind() is detected.
   */
  private ExamFreeTestPaperActivity target;

  /**
   * Kept so unbind() can remove the click listener; the activity receives the same view as
   * freedomNextStep.
   */
  private View freedomNextStepView;

  private View freedomBackView;

  /**
   * The row containers (the _ll ids) are held only for their listeners; the activity gets no field
   * for them, only their clicks.
   */
  private View fromErrorLlView;

  private View fromNeverDoLlView;

  private View fromNothingLlView;

  private View questionTypeUnlimitLlView;

  private View questionTypeRandomLlView;

  private View questionCustomLlView;

  private View userSubjectLlView;

  private View userProgramLlView;

  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(ExamFreeTestPaperActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's content; this needs setContentView to have run, or the required lookups find
    // nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(final ExamFreeTestPaperActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has the wrong class, so a layout change fails here rather than later as a null field.
    target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
    target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
    target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
    target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
    target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
    target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
    target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
    target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
    // freedom_next_step is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
    target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
    freedomNextStepView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
    target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
    // From here on each id gets a click target but no field; every click passes the clicked view
    // itself, so the activity's switch must match these ids, including the _ll rows rather than
    // the CheckBoxes inside them.
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    freedomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
    fromErrorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
    fromNeverDoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
    fromNothingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
    questionTypeUnlimitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
    questionTypeRandomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
    questionCustomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
    userSubjectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
    userProgramLlView = view;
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
    ExamFreeTestPaperActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbind, because each one is now null.
    target.freeExamName = null;
    target.fromError = null;
    target.fromNeverDo = null;
    target.fromNothing = null;
    target.freeExamTime = null;
    target.questionTypeUnlimit = null;
    target.questionTypeRandom = null;
    target.questionCustom = null;
    target.freedomNextStep = null;
    target.userSubjectName = null;
    target.userProgramName = null;

    // Each anonymous listener captures the final target, so it is removed before the view
    // reference is dropped; otherwise the view would keep the activity reachable.
    freedomNextStepView.setOnClickListener(null);
    freedomNextStepView = null;
    freedomBackView.setOnClickListener(null);
    freedomBackView = null;
    fromErrorLlView.setOnClickListener(null);
    fromErrorLlView = null;
    fromNeverDoLlView.setOnClickListener(null);
    fromNeverDoLlView = null;
    fromNothingLlView.setOnClickListener(null);
    fromNothingLlView = null;
    questionTypeUnlimitLlView.setOnClickListener(null);
    questionTypeUnlimitLlView = null;
    questionTypeRandomLlView.setOnClickListener(null);
    questionTypeRandomLlView = null;
    questionCustomLlView.setOnClickListener(null);
    questionCustomLlView = null;
    userSubjectLlView.setOnClickListener(null);
    userSubjectLlView = null;
    userProgramLlView.setOnClickListener(null);
    userProgramLlView = null;
  }
}
