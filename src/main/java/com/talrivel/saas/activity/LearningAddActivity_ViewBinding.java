/*
 * Wires LearningAddActivity's views by looking them up under the given root: the required
 * FrameLayout goes into the activity's field, and clicks on the close view are routed to its
 * onViewClicked through a debouncing listener. unbind reverses both steps and may run only once; a
 * second call throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LearningAddActivity_ViewBinding implements Unbinder {
  private LearningAddActivity target;

  private View view7f090200;

  public LearningAddActivity_ViewBinding(LearningAddActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LearningAddActivity_ViewBinding(final LearningAddActivity target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "method 'onViewClicked'");
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearningAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChooseLessonFragment = null;

    view7f090200.setOnClickListener(null);
    view7f090200 = null;
  }
}
