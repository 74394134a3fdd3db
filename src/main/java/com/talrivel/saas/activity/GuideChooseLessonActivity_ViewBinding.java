/*
 * Wires the guide screen's close image and fragment container into the activity's fields and sends
 * close taps to onViewClicked. unbind undoes all of it and may run only once per binding.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class GuideChooseLessonActivity_ViewBinding implements Unbinder {
  private GuideChooseLessonActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View guideChooseLessonCloseView;

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(GuideChooseLessonActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(final GuideChooseLessonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose' and method 'onViewClicked'");
    target.guideChooseLessonClose = Utils.castView(view, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose'", ImageView.class);
    guideChooseLessonCloseView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideChooseLessonActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChooseLessonClose = null;
    target.guideChooseLessonFragment = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    guideChooseLessonCloseView.setOnClickListener(null);
    guideChooseLessonCloseView = null;
  }
}
