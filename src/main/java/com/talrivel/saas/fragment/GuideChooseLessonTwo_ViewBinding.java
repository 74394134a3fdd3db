/*
 * Connects GuideChooseLessonTwo to its layout. The constructor looks up the tag flow layout and
 * done button, stores them in the fragment's fields and routes debounced button clicks to
 * onViewClicked; unbind undoes all of it.
 */
package com.talrivel.saas.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuideChooseLessonTwo_ViewBinding implements Unbinder {
  private GuideChooseLessonTwo target;

  /**
   * Held so unbind can remove the listener after the fragment's field is cleared.
   */
  private View guideChooseLessonTwoPersonalDoneView;

  public GuideChooseLessonTwo_ViewBinding(final GuideChooseLessonTwo target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonTwoFlowlayout = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_two_flowlayout, "field 'guideChooseLessonTwoFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone' and method 'onViewClicked'");
    target.guideChooseLessonTwoPersonalDone = Utils.castView(view, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone'", TextView.class);
    guideChooseLessonTwoPersonalDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideChooseLessonTwo target = this.target;
    // Clearing target on the first call makes a second unbind fail with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChooseLessonTwoFlowlayout = null;
    target.guideChooseLessonTwoPersonalDone = null;

    guideChooseLessonTwoPersonalDoneView.setOnClickListener(null);
    guideChooseLessonTwoPersonalDoneView = null;
  }
}
