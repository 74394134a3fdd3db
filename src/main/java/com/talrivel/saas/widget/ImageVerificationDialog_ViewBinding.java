/*
 * Wires ImageVerificationDialog's fields and click handlers to its inflated layout, and undoes
 * that wiring on unbind. The constructor looks up required views and fails at once if an id is
 * missing. Both buttons go through a debouncing listener into the dialog's single onClick, which
 * tells them apart by view id.
 */
package com.talrivel.saas.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ImageVerificationDialog_ViewBinding implements Unbinder {
  private ImageVerificationDialog target;

  /**
   * Kept so unbind can detach the listener from the replace button.
   */
  private View codeReplaceView;

  private View codeConfirmView;

  public ImageVerificationDialog_ViewBinding(ImageVerificationDialog target, View source) {
    this.target = target;

    View view;
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", EditText.class);
    target.codeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'codeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.code_replace, "method 'onClick'");
    codeReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_confirm, "method 'onClick'");
    codeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageVerificationDialog target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInput = null;
    target.codeImage = null;

    codeReplaceView.setOnClickListener(null);
    codeReplaceView = null;
    codeConfirmView.setOnClickListener(null);
    codeConfirmView = null;
  }
}
