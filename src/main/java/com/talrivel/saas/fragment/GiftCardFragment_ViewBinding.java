/*
 * Binds GiftCardFragment's card number and password inputs, refresh layout and card list in the
 * inflated layout, and sends taps on the activate button to onViewClicked. Every id is required;
 * unbind clears the fields and the listener once.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class GiftCardFragment_ViewBinding implements Unbinder {
  private GiftCardFragment target;

  private View activateView;

  public GiftCardFragment_ViewBinding(final GiftCardFragment target, View source) {
    this.target = target;

    target.cardCode = Utils.findRequiredViewAsType(source, R.id.gift_card_code, "field 'cardCode'", EditText.class);
    target.cardPwd = Utils.findRequiredViewAsType(source, R.id.gift_card_pwd, "field 'cardPwd'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.gift_card_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.gift_card_list, "field 'listView'", RecyclerView.class);
    activateView = Utils.findRequiredView(source, R.id.gift_card_activate, "method 'onViewClicked'");
    activateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardCode = null;
    target.cardPwd = null;
    target.refreshLayout = null;
    target.listView = null;

    activateView.setOnClickListener(null);
    activateView = null;
  }
}
