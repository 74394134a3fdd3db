/*
 * Connects PromoterCenterActivity to its layout. The display views are looked up under the source
 * view, type-checked and stored in the activity's fields. Five views get debouncing click
 * listeners that all call the activity's onViewClicked: invite, back, rule, the income layout and
 * the sub-promoter layout. Only the invite button is both a field and a click target. unbind nulls
 * the fields, detaches the five listeners and may run only once.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class PromoterCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PromoterCenterActivity target;

  /**
   * Kept only so unbind can remove their listeners; apart from the invite button, these views have
   * no field on the activity.
   */
  private View inviteClickView;
  private View backClickView;
  private View ruleClickView;
  private View incomeLayoutClickView;
  private View subPromoterLayoutClickView;

  public PromoterCenterActivity_ViewBinding(PromoterCenterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PromoterCenterActivity_ViewBinding(PromoterCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout mismatches fail when the screen binds.
    target.title = Utils.findRequiredViewAsType(source, R.id.promoter_center_title, "field 'title'", FrameLayout.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.promoter_center_title_image, "field 'titleImage'", ImageView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.promoter_center_income, "field 'incomeTv'", TextView.class);
    // incomeTips stays a plain View with no cast, since the activity only toggles its visibility.
    target.incomeTips = Utils.findRequiredView(source, R.id.promoter_center_income_tips, "field 'incomeTips'");
    target.customerTv = Utils.findRequiredViewAsType(source, R.id.promoter_center_customer, "field 'customerTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.promoter_center_order, "field 'orderTv'", TextView.class);
    target.subPromoter = Utils.findRequiredViewAsType(source, R.id.promoter_center_sub_promoter, "field 'subPromoter'", TextView.class);
    // The invite button is found once, cast into the field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.promoter_center_invite, "field 'inviteTv' and method 'onViewClicked'");
    target.inviteTv = Utils.castView(view, R.id.promoter_center_invite, "field 'inviteTv'", TextView.class);
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.promoter_center_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.promoter_center_listview, "field 'listview'", RecyclerView.class);
    // Back, rule, income layout and sub-promoter layout are click-only; onViewClicked tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.promoter_center_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promoter_center_rule, "method 'onViewClicked'");
    ruleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promoter_center_income_layout, "method 'onViewClicked'");
    incomeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promoter_center_sub_promoter_layout, "method 'onViewClicked'");
    subPromoterLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromoterCenterActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets them be collected with the layout.
    target.title = null;
    target.titleImage = null;
    target.incomeTv = null;
    target.incomeTips = null;
    target.customerTv = null;
    target.orderTv = null;
    target.subPromoter = null;
    target.inviteTv = null;
    target.refreshLayout = null;
    target.listview = null;

    // Each listener references the target, so clearing them keeps the views from holding on to the
    // activity.
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
    incomeLayoutClickView.setOnClickListener(null);
    incomeLayoutClickView = null;
    subPromoterLayoutClickView.setOnClickListener(null);
    subPromoterLayoutClickView = null;
  }
}
