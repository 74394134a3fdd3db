/*
 * Connects MainActivity's annotated fields and the tab click handler to views in the given layout.
 * The constructor looks up each required view, stores it in the activity's field, and gives the
 * five tab containers debouncing click listeners that all forward to onViewClicked. unbind
 * reverses this: it clears the activity's fields and removes the listeners, and it may be called
 * only once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; unbind sets it to null, and a later unbind
   * sees that and throws.
   */
  private MainActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View viewTwoNavigation;

  private View viewThreeNavigation;

  private View viewFourNavigation;

  private View viewFiveNavigation;

  private View viewOneNavigation;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, stored, then given its listener.
    View view;
    target.oneIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_one_icon, "field 'oneIcon'", ImageView.class);
    target.oneTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_one_title, "field 'oneTitle'", TextView.class);
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // missing from the layout, so a layout without any tab view fails here.
    view = Utils.findRequiredView(source, R.id.main_navigation_two, "field 'twoNavigation' and method 'onViewClicked'");
    target.twoNavigation = Utils.castView(view, R.id.main_navigation_two, "field 'twoNavigation'", LinearLayout.class);
    viewTwoNavigation = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so fast taps do not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.twoIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_two_icon, "field 'twoIcon'", ImageView.class);
    target.twoTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_two_title, "field 'twoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_three, "field 'threeNavigation' and method 'onViewClicked'");
    target.threeNavigation = Utils.castView(view, R.id.main_navigation_three, "field 'threeNavigation'", LinearLayout.class);
    viewThreeNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.threeIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_three_icon, "field 'threeIcon'", ImageView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_three_title, "field 'threeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_four, "field 'fourNavigation' and method 'onViewClicked'");
    target.fourNavigation = Utils.castView(view, R.id.main_navigation_four, "field 'fourNavigation'", LinearLayout.class);
    viewFourNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fourIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_four_icon, "field 'fourIcon'", ImageView.class);
    target.fourTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_four_title, "field 'fourTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_navigation_five, "field 'fiveNavigation' and method 'onViewClicked'");
    target.fiveNavigation = Utils.castView(view, R.id.main_navigation_five, "field 'fiveNavigation'", LinearLayout.class);
    viewFiveNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fiveIcon = Utils.findRequiredViewAsType(source, R.id.main_navigation_five_icon, "field 'fiveIcon'", ImageView.class);
    target.fiveTitle = Utils.findRequiredViewAsType(source, R.id.main_navigation_five_title, "field 'fiveTitle'", TextView.class);
    // rootView is the window's content frame, where addPreview places the full-screen player.
    target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", FrameLayout.class);
    // Slot one has no activity field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.main_navigation_one, "method 'onViewClicked'");
    viewOneNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneIcon = null;
    target.oneTitle = null;
    target.twoNavigation = null;
    target.twoIcon = null;
    target.twoTitle = null;
    target.threeNavigation = null;
    target.threeIcon = null;
    target.threeTitle = null;
    target.fourNavigation = null;
    target.fourIcon = null;
    target.fourTitle = null;
    target.fiveNavigation = null;
    target.fiveIcon = null;
    target.fiveTitle = null;
    target.rootView = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    viewTwoNavigation.setOnClickListener(null);
    viewTwoNavigation = null;
    viewThreeNavigation.setOnClickListener(null);
    viewThreeNavigation = null;
    viewFourNavigation.setOnClickListener(null);
    viewFourNavigation = null;
    viewFiveNavigation.setOnClickListener(null);
    viewFiveNavigation = null;
    viewOneNavigation.setOnClickListener(null);
    viewOneNavigation = null;
  }
}
