/*
 * Connects PreSettlementAccountActivity to its layout. The constructor looks up each required view
 * under the source view and casts the four bind and rebind labels into the activity's fields. It
 * then points all seven clickable views at the activity's single onViewClicked, which branches on
 * the view id. Each listener is a DebouncingOnClickListener, so a burst of quick taps is handled
 * once. unbind clears the activity's fields and every listener, and may run only once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class PreSettlementAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PreSettlementAccountActivity target;

  /**
   * Kept only so unbind can detach the listeners; the back and use-account buttons exist nowhere
   * else, since the activity has no fields for them.
   */
  private View settlementBindingWechatClickView;
  private View settlementChangeBindingWechatClickView;
  private View settlementBindingAlipayClickView;
  private View settlementChangeBindingAlipayClickView;
  private View settlementAccountBackClickView;
  private View useWechatBtnClickView;
  private View useAlipayBtnClickView;

  public PreSettlementAccountActivity_ViewBinding(PreSettlementAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PreSettlementAccountActivity_ViewBinding(PreSettlementAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.settlement_binding_wechat, "field 'settlementBindingWechat' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at binding time.
    target.settlementBindingWechat = Utils.castView(view, R.id.settlement_binding_wechat, "field 'settlementBindingWechat'", TextView.class);
    settlementBindingWechatClickView = view;
    // All listeners forward the clicked view itself, so onViewClicked must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat' and method 'onViewClicked'");
    target.settlementChangeBindingWechat = Utils.castView(view, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat'", TextView.class);
    settlementChangeBindingWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay' and method 'onViewClicked'");
    target.settlementBindingAlipay = Utils.castView(view, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay'", TextView.class);
    settlementBindingAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay' and method 'onViewClicked'");
    target.settlementChangeBindingAlipay = Utils.castView(view, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay'", TextView.class);
    settlementChangeBindingAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the back button triggers onViewClicked but is never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
    settlementAccountBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_wechat_btn, "method 'onViewClicked'");
    useWechatBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_alipay_btn, "method 'onViewClicked'");
    useAlipayBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreSettlementAccountActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets them be collected with the layout.
    target.settlementBindingWechat = null;
    target.settlementChangeBindingWechat = null;
    target.settlementBindingAlipay = null;
    target.settlementChangeBindingAlipay = null;

    // Each listener holds the target, so clearing them keeps the views from holding on to the
    // activity.
    settlementBindingWechatClickView.setOnClickListener(null);
    settlementBindingWechatClickView = null;
    settlementChangeBindingWechatClickView.setOnClickListener(null);
    settlementChangeBindingWechatClickView = null;
    settlementBindingAlipayClickView.setOnClickListener(null);
    settlementBindingAlipayClickView = null;
    settlementChangeBindingAlipayClickView.setOnClickListener(null);
    settlementChangeBindingAlipayClickView = null;
    settlementAccountBackClickView.setOnClickListener(null);
    settlementAccountBackClickView = null;
    useWechatBtnClickView.setOnClickListener(null);
    useWechatBtnClickView = null;
    useAlipayBtnClickView.setOnClickListener(null);
    useAlipayBtnClickView = null;
  }
}
