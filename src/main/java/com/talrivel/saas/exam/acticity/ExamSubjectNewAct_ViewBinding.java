/*
 * Connects ExamSubjectNewAct to its layout. The constructor finds the recycler view and title by
 * id and assigns them to the activity's package-visible fields. It also routes clicks on the back
 * and tips views to onViewClicked through debouncing listeners. unbind undoes all of this once; a
 * second call throws, because target is already null.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamSubjectNewAct_ViewBinding implements Unbinder {
  private ExamSubjectNewAct target;

  private View view7f090233;

  private View view7f090290;

  public ExamSubjectNewAct_ViewBinding(ExamSubjectNewAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamSubjectNewAct_ViewBinding(final ExamSubjectNewAct target, View source) {
    this.target = target;

    View view;
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    view7f090233 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first one, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_tips, "method 'onViewClicked'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamSubjectNewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as cleared before touching any view, so a repeated unbind fails at the
    // check above.
    this.target = null;

    target.examSitesRecyclerView = null;
    target.tvTitle = null;

    // Removing the listeners breaks the views' link back to the activity, since each anonymous
    // listener captures target.
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
  }
}
