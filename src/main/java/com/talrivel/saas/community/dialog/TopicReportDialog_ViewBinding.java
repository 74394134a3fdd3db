/*
 * ButterKnife binding for the report dialog: it fills the radio group and input fields and routes
 * clicks on the confirm and cancel views to onViewClicked. It keeps those views so that unbind can
 * detach their listeners.
 */
package com.talrivel.saas.community.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TopicReportDialog_ViewBinding implements Unbinder {
  private TopicReportDialog target;

  /**
   * Held only so that unbind can remove the listener from the confirm view.
   */
  private View view2131299390;

  private View view2131299389;

  public TopicReportDialog_ViewBinding(TopicReportDialog target, View source) {
    this.target = target;

    View view;
    target.typeSelect = Utils.findRequiredViewAsType(source, R.id.report_type_select, "field 'typeSelect'", RadioGroup.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'contentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_confirm, "method 'onViewClicked'");
    view2131299390 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a double
    // tap does not submit the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_cancel, "method 'onViewClicked'");
    view2131299389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeSelect = null;
    target.contentInput = null;

    // Clearing the listeners drops the views' references back to the dialog once it is unbound.
    view2131299390.setOnClickListener(null);
    view2131299390 = null;
    view2131299389.setOnClickListener(null);
    view2131299389 = null;
  }
}
