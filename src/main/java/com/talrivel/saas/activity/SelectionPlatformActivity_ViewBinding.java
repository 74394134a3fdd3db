/*
 * Connects SelectionPlatformActivity's layout to its code (ButterKnife style): it looks up the
 * search field and the school list, and sends the back tap to onViewClicked; unbind clears the
 * fields and the listeners again.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SelectionPlatformActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private SelectionPlatformActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back view.
   */
  private View view_selection_platform_back;

  @UiThread
  public SelectionPlatformActivity_ViewBinding(SelectionPlatformActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionPlatformActivity_ViewBinding(final SelectionPlatformActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once if the id is absent or the view is not of the given
    // class, and the quoted text names the field in the message.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.selection_platform_search, "field 'searchInput'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.selection_platform_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.selection_platform_back, "method 'onViewClicked'");
    view_selection_platform_back = view;
    // The debouncing listener drops repeat taps until it re-arms on the main thread, so a fast
    // double tap reaches onViewClicked once.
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
    SelectionPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.listView = null;
    // Detaching the listener drops its reference to the activity, so the view can no longer call
    // into it.
    view_selection_platform_back.setOnClickListener(null);
    view_selection_platform_back = null;
  }
}
