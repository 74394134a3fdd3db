/*
 * Connects LearningActivity's layout to its code (ButterKnife style): it looks up the subject
 * list, and sends the back and add taps to onViewClicked; unbind clears the fields and the
 * listeners again.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * The constructor finds the required views in the given root and sends clicks to the activity,
 * passing the clicked view so onViewClicked can tell back from add by id. The click views are kept
 * in fields so that unbind can remove their listeners. unbind may run only once.
 */
public class LearningActivity_ViewBinding implements Unbinder {
  private LearningActivity target;

  private View view_learning_back;

  private View view_learning_add;

  @UiThread
  public LearningActivity_ViewBinding(LearningActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningActivity_ViewBinding(final LearningActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is of another type.
    target.subjectContainer = Utils.findRequiredViewAsType(source, R.id.learning_subjects, "field 'subjectContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.learning_back, "method 'onViewClicked'");
    view_learning_back = view;
    // A DebouncingOnClickListener drops a tap that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learning_add, "method 'onViewClicked'");
    view_learning_add = view;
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
    LearningActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectContainer = null;
    view_learning_back.setOnClickListener(null);
    view_learning_back = null;
    view_learning_add.setOnClickListener(null);
    view_learning_add = null;
  }
}
