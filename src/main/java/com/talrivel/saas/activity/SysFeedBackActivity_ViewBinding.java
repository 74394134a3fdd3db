/*
 * Assigns SysFeedBackActivity's two text fields and its photo grid by id, and routes clicks on the
 * back view and the submit button to onViewClicked. The two clickable views are kept in fields so
 * unbind can remove their listeners later. unbind also sets the activity's fields to null and
 * throws if it is called a second time.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;

public class SysFeedBackActivity_ViewBinding implements Unbinder {
  private SysFeedBackActivity target;

  private View sysFeedBackView;
  private View sysFeedBackBtnView;

  public SysFeedBackActivity_ViewBinding(SysFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysFeedBackActivity_ViewBinding(final SysFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing or has a different type, so a layout without
    // these ids fails at bind time.
    target.sysFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.sys_feedback_edit, "field 'sysFeedbackEdit'", EditText.class);
    target.sysFeedbackUserNum = Utils.findRequiredViewAsType(source, R.id.sys_feedback_userNum, "field 'sysFeedbackUserNum'", EditText.class);
    target.feedbackImages = Utils.findRequiredViewAsType(source, R.id.sys_feedback_images, "field 'feedbackImages'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.sys_feed_back, "method 'onViewClicked'");
    sysFeedBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one has been
    // handled, so fast repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_feed_back_btn, "method 'onViewClicked'");
    sysFeedBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SysFeedBackActivity target = this.target;
    // target is cleared on the first call, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysFeedbackEdit = null;
    target.sysFeedbackUserNum = null;
    target.feedbackImages = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners that reference target.
    sysFeedBackView.setOnClickListener(null);
    sysFeedBackView = null;
    sysFeedBackBtnView.setOnClickListener(null);
    sysFeedBackBtnView = null;
  }
}
