/*
 * Connects GuideChooseLessonOne's layout to its code (ButterKnife style): it looks up the list the
 * majors are added to; unbind clears the fields and the listeners again.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class GuideChooseLessonOne_ViewBinding implements Unbinder {
  private GuideChooseLessonOne target;

  @UiThread
  public GuideChooseLessonOne_ViewBinding(final GuideChooseLessonOne target, View source) {
    this.target = target;

    target.majorList = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_one_list, "field 'majorList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideChooseLessonOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.majorList = null;
  }
}
