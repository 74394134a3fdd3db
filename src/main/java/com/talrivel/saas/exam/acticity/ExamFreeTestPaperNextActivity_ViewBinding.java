/*
 * Binds the four widget fields of ExamFreeTestPaperNextActivity from its layout and sends clicks
 * on freedom_back and freedom_begin_exam to the activity's onViewClicked(View) through a
 * debouncing listener. Both click views are kept here only so unbind() can remove their listeners.
 * unbind() may run once, after which it holds no reference to the activity.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamFreeTestPaperNextActivity_ViewBinding implements Unbinder {
  private ExamFreeTestPaperNextActivity target;

  private View freedomBackView;

  private View freedomBeginExamView;

  @UiThread
  public ExamFreeTestPaperNextActivity_ViewBinding(ExamFreeTestPaperNextActivity target) {
    // Searches the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamFreeTestPaperNextActivity_ViewBinding(final ExamFreeTestPaperNextActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or has the wrong view class, so the activity's fields are never
    // left null after construction.
    target.freeExamRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_exam_RecyclerView, "field 'freeExamRecyclerView'", RecyclerView.class);
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examTotalNumSeek = Utils.findRequiredViewAsType(source, R.id.exam_totalNum_seek, "field 'examTotalNumSeek'", SeekBar.class);
    target.freeCardView = Utils.findRequiredViewAsType(source, R.id.free_card_view, "field 'freeCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    freedomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedom_begin_exam, "method 'onViewClicked'");
    freedomBeginExamView = view;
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
    ExamFreeTestPaperNextActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeExamRecyclerView = null;
    target.examTotalNum = null;
    target.examTotalNumSeek = null;
    target.freeCardView = null;

    // The listeners capture the activity, so they are removed before the views are released.
    freedomBackView.setOnClickListener(null);
    freedomBackView = null;
    freedomBeginExamView.setOnClickListener(null);
    freedomBeginExamView = null;
  }
}
