/*
 * Assigns BeginExamDialog's nine view fields from the layout by id and installs no click handlers,
 * since the dialog sets its own listeners in initComponent. findRequiredViewAsType throws if any
 * id is missing or of the wrong type. No field is bound for the exam_with_all radio, although the
 * dialog's radio listener checks that id. unbind nulls the fields once.
 */
package com.talrivel.saas.exam.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class BeginExamDialog_ViewBinding implements Unbinder {
  private BeginExamDialog target;

  public BeginExamDialog_ViewBinding(BeginExamDialog target, View source) {
    this.target = target;

    target.examModeClose = Utils.findRequiredViewAsType(source, R.id.exam_mode_close, "field 'examModeClose'", TextView.class);
    target.examModeBegin = Utils.findRequiredViewAsType(source, R.id.exam_mode_begin, "field 'examModeBegin'", TextView.class);
    target.examModeTips = Utils.findRequiredViewAsType(source, R.id.exam_mode_tips, "field 'examModeTips'", TextView.class);
    target.examNumber = Utils.findRequiredViewAsType(source, R.id.exam_number, "field 'examNumber'", TextView.class);
    target.examModeCheck = Utils.findRequiredViewAsType(source, R.id.exam_mode_check, "field 'examModeCheck'", CheckBox.class);
    target.examModeListView = Utils.findRequiredViewAsType(source, R.id.exam_mode_list_view, "field 'examModeListView'", RecyclerView.class);
    target.selectGroup = Utils.findRequiredViewAsType(source, R.id.exam_select_group, "field 'selectGroup'", RadioGroup.class);
    target.with30 = Utils.findRequiredViewAsType(source, R.id.exam_with_30, "field 'with30'", RadioButton.class);
    target.with60 = Utils.findRequiredViewAsType(source, R.id.exam_with_60, "field 'with60'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BeginExamDialog target = this.target;
    // A second unbind throws, because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examModeClose = null;
    target.examModeBegin = null;
    target.examModeTips = null;
    target.examNumber = null;
    target.examModeCheck = null;
    target.examModeListView = null;
    target.selectGroup = null;
    target.with30 = null;
    target.with60 = null;
  }
}
