/*
 * Wires a TeacherFeedBackActivity to its layout. The constructor looks up the seek bar, the reply
 * edit box and the submit button and stores them in the activity's fields. It then attaches
 * debounced click listeners to the submit button and the back view, and both listeners forward to
 * the activity's single onViewClicked(View). unbind() undoes this once by nulling the fields and
 * detaching the listeners.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherFeedBackActivity_ViewBinding implements Unbinder {
  private TeacherFeedBackActivity target;

  private View replayPutBtnView;
  private View replayCourseBackView;

  public TeacherFeedBackActivity_ViewBinding(TeacherFeedBackActivity target) {
    // With only the activity given, lookups search its whole window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherFeedBackActivity_ViewBinding(final TeacherFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.commentSeek = Utils.findRequiredViewAsType(source, R.id.teacher_comment_seek, "field 'commentSeek'", SeekBar.class);
    target.replayEdit = Utils.findRequiredViewAsType(source, R.id.replay_edit, "field 'replayEdit'", EditText.class);
    // A required lookup throws if the id is absent, and the description string names the field or
    // method in that error.
    view = Utils.findRequiredView(source, R.id.replay_put_btn, "field 'replayPutBtn' and method 'onViewClicked'");
    target.replayPutBtn = Utils.castView(view, R.id.replay_put_btn, "field 'replayPutBtn'", TextView.class);
    // Kept so unbind() can detach the listener later.
    replayPutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same activity method and pass the tapped view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replay_course_back, "method 'onViewClicked'");
    replayCourseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherFeedBackActivity target = this.target;
    // A second unbind() call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentSeek = null;
    target.replayEdit = null;
    target.replayPutBtn = null;

    replayPutBtnView.setOnClickListener(null);
    replayPutBtnView = null;
    replayCourseBackView.setOnClickListener(null);
    replayCourseBackView = null;
  }
}
