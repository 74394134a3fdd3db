/*
 * Looks up the article screen's views under the given root and stores them in the activity's
 * package-visible fields. Taps on back, bottom share and top share are routed to the single
 * onViewClicked(View). Each clickable view is kept so unbind can detach its listener, and unbind
 * may run only once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  /**
   * These three references are held only so unbind can remove their listeners.
   */
  private View backView;
  private View bottomShareView;
  private View topShareView;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // The decor view is used as root, so the lookup spans the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, so every one of these ids
    // must exist in the layout.
    target.initLayout = Utils.findRequiredViewAsType(source, R.id.info_detail_init_layout, "field 'initLayout'", LinearLayout.class);
    target.informationTitleTv = Utils.findRequiredViewAsType(source, R.id.info_detail_title, "field 'informationTitleTv'", TextView.class);
    target.informationCountTv = Utils.findRequiredViewAsType(source, R.id.info_detail_count, "field 'informationCountTv'", TextView.class);
    target.informationContentTv = Utils.findRequiredViewAsType(source, R.id.info_detail_content, "field 'informationContentTv'", TextView.class);
    target.recommendListview = Utils.findRequiredViewAsType(source, R.id.info_detail_recommend_listview, "field 'recommendListview'", RecyclerView.class);
    // The back and both share buttons are click targets only. They are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.info_detail_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_detail_bottom_share, "method 'onViewClicked'");
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_detail_top_share, "method 'onViewClicked'");
    topShareView = view;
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
    InformationDetailActivity target = this.target;
    // A repeat call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initLayout = null;
    target.informationTitleTv = null;
    target.informationCountTv = null;
    target.informationContentTv = null;
    target.recommendListview = null;

    // Clearing the listeners releases the anonymous classes' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
    topShareView.setOnClickListener(null);
    topShareView = null;
  }
}
