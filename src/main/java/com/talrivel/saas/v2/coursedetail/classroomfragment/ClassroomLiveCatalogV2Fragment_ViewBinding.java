/*
 * Connects ClassroomLiveCatalogV2Fragment to its layout. It puts the view with id rcl_live_catalog
 * into the fragment's recyclerView field, and sends clicks on the feedback, share and consult
 * views to onViewClicked. It keeps those three views so that unbind can detach their listeners and
 * clear the fragment's field.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassroomLiveCatalogV2Fragment_ViewBinding implements Unbinder {
  private ClassroomLiveCatalogV2Fragment target;

  private View feedbackView;
  private View shareView;
  private View consultView;

  public ClassroomLiveCatalogV2Fragment_ViewBinding(final ClassroomLiveCatalogV2Fragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the view is missing or has the wrong type, so a layout
    // without rcl_live_catalog fails right away.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    feedbackView = view;
    // Debouncing drops a repeated click that comes before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassroomLiveCatalogV2Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    target.recyclerView = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    consultView.setOnClickListener(null);
    consultView = null;
  }
}
