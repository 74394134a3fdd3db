/*
 * Connects `CourseInteractiveFragment` to its list, form views and four clickable buttons, and
 * routes every click to `onViewClicked`. `unbind` undoes all of this. It drops the view references
 * held in the fragment and detaches each click listener, so none of them keeps the fragment
 * reachable afterward.
 */
package com.talrivel.saas.v2.livecourse.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseInteractiveFragment_ViewBinding implements Unbinder {
  private CourseInteractiveFragment target;

  /**
   * The clicked views are kept here, not only in the fragment, so `unbind` can remove their
   * listeners even for buttons the fragment has no field for.
   */
  private View liveFormView;

  private View liveQusView;

  private View liveTestView;

  private View liveNoteView;

  public CourseInteractiveFragment_ViewBinding(CourseInteractiveFragment target, View source) {
    this.target = target;

    View view;
    target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.courseInteractiveClassListView, "field 'liveClassListView'", RecyclerView.class);
    target.formPoint = Utils.findRequiredView(source, R.id.form_point, "field 'formPoint'");
    target.liveFormLine = Utils.findRequiredView(source, R.id.live_form_line, "field 'liveFormLine'");
    // `live_form` is both stored in a field and wired to `onViewClicked`, so it is looked up once
    // and then cast to `LinearLayout`.
    view = Utils.findRequiredView(source, R.id.live_form, "field 'liveForm' and method 'onViewClicked'");
    target.liveForm = Utils.castView(view, R.id.live_form, "field 'liveForm'", LinearLayout.class);
    liveFormView = view;
    // `DebouncingOnClickListener` drops a click that arrives while an earlier click from any such
    // listener is still being handled, which prevents double opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question, test and note buttons are only wired for clicks and are not stored in fragment
    // fields.
    view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
    liveQusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
    liveTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_note, "method 'onViewClicked'");
    liveNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseInteractiveFragment target = this.target;
    // Calling `unbind` twice throws, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveClassListView = null;
    target.formPoint = null;
    target.liveFormLine = null;
    target.liveForm = null;

    // Clearing each listener releases the anonymous classes that capture `target`, so the
    // destroyed fragment is no longer reachable from these views.
    liveFormView.setOnClickListener(null);
    liveFormView = null;
    liveQusView.setOnClickListener(null);
    liveQusView = null;
    liveTestView.setOnClickListener(null);
    liveTestView = null;
    liveNoteView.setOnClickListener(null);
    liveNoteView = null;
  }
}
