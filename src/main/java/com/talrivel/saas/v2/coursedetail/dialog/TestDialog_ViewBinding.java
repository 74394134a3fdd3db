/*
 * Looks up TestDialog's four views by id and stores them in its fields, failing at once if a view
 * is missing or of the wrong type. It routes clicks on the close and tips views to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TestDialog_ViewBinding implements Unbinder {
  private TestDialog target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View closeView;

  private View tipsView;

  @UiThread
  public TestDialog_ViewBinding(TestDialog target, View source) {
    this.target = target;

    View view;
    target.testDetail = Utils.findRequiredViewAsType(source, R.id.dialog_test_detail, "field 'testDetail'", TextView.class);
    target.testCount = Utils.findRequiredViewAsType(source, R.id.dialog_test_count, "field 'testCount'", TextView.class);
    target.packageListview = Utils.findRequiredViewAsType(source, R.id.dialog_test_package_listview, "field 'packageListview'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.dialog_test_listview, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_test_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap cannot
    // open two tips dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_test_tips, "method 'onViewClicked'");
    tipsView = view;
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
    TestDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testDetail = null;
    target.testCount = null;
    target.packageListview = null;
    target.listview = null;

    // Detaching listeners drops the views' reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
