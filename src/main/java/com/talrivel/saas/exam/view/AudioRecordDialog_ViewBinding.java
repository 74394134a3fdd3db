/*
 * Connects AudioRecordDialog's layout to its view fields and routes its clicks. The constructor
 * looks up each required view by id in `source`, casts it and assigns it to the dialog's
 * package-level fields. For the start, cancel, confirm and close views, it installs listeners that
 * forward to onViewClicked. The clickable views are kept so unbind can detach their listeners;
 * unbind clears everything and may run only once.
 */
package com.talrivel.saas.exam.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class AudioRecordDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then throws.
   */
  private AudioRecordDialog target;

  /**
   * These view references are held only so unbind can remove their click listeners.
   */
  private View recordStartView;
  private View recordCancelView;
  private View recordConfirmView;
  private View recordCloseView;

  public AudioRecordDialog_ViewBinding(final AudioRecordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.audio_record_start, "field 'recordStart' and method 'onViewClicked'");
    target.recordStart = Utils.castView(view, R.id.audio_record_start, "field 'recordStart'", TextView.class);
    recordStartView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, which matters here
    // because every start click toggles recording on or off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_record_cancel, "field 'recordCancel' and method 'onViewClicked'");
    target.recordCancel = Utils.castView(view, R.id.audio_record_cancel, "field 'recordCancel'", TextView.class);
    recordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_record_confirm, "field 'recordConfirm' and method 'onViewClicked'");
    target.recordConfirm = Utils.castView(view, R.id.audio_record_confirm, "field 'recordConfirm'", TextView.class);
    recordConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get fields but no click listener.
    target.recordDuration = Utils.findRequiredViewAsType(source, R.id.audio_record_duration, "field 'recordDuration'", TextView.class);
    target.recordProcess = Utils.findRequiredViewAsType(source, R.id.audio_record_process, "field 'recordProcess'", ProgressBar.class);
    // The close button has no field; only its click is bound, and onViewClicked treats it the same
    // as cancel.
    view = Utils.findRequiredView(source, R.id.audio_record_close, "method 'onViewClicked'");
    recordCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioRecordDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordStart = null;
    target.recordCancel = null;
    target.recordConfirm = null;
    target.recordDuration = null;
    target.recordProcess = null;

    // Detaching the listeners stops released views from calling back into the dialog.
    recordStartView.setOnClickListener(null);
    recordStartView = null;
    recordCancelView.setOnClickListener(null);
    recordCancelView = null;
    recordConfirmView.setOnClickListener(null);
    recordConfirmView = null;
    recordCloseView.setOnClickListener(null);
    recordCloseView = null;
  }
}
