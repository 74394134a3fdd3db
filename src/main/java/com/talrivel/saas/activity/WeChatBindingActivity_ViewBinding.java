/*
 * Connects WeChatBindingActivity to its layout by looking up four form views and two buttons under
 * a root view. It assigns the views to the activity's fields and routes both button clicks to
 * onViewClicked. unbind reverses every assignment and may run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class WeChatBindingActivity_ViewBinding implements Unbinder {
  private WeChatBindingActivity target;

  private View bindingOkView;

  private View bindingBackView;

  @UiThread
  public WeChatBindingActivity_ViewBinding(WeChatBindingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatBindingActivity_ViewBinding(final WeChatBindingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.accountTypeName = Utils.findRequiredViewAsType(source, R.id.accountType_name, "field 'accountTypeName'", TextView.class);
    target.bindingTitle = Utils.findRequiredViewAsType(source, R.id.binding_title, "field 'bindingTitle'", TextView.class);
    target.bindingOtherNum = Utils.findRequiredViewAsType(source, R.id.binding_other_num, "field 'bindingOtherNum'", EditText.class);
    target.bindingMobileNum = Utils.findRequiredViewAsType(source, R.id.binding_mobile_num, "field 'bindingMobileNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_ok, "method 'onViewClicked'");
    bindingOkView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on binding_ok submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share onViewClicked, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_back, "method 'onViewClicked'");
    bindingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatBindingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTypeName = null;
    target.bindingTitle = null;
    target.bindingOtherNum = null;
    target.bindingMobileNum = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    bindingOkView.setOnClickListener(null);
    bindingOkView = null;
    bindingBackView.setOnClickListener(null);
    bindingBackView = null;
  }
}
