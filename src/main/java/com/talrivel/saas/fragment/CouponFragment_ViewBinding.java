/*
 * Finds the coupon fragment's list, refresh, mask and filter panel views by id in the inflated
 * layout, and clears them again on unbind. Every view is required, so a layout missing any of
 * these ids fails at binding time rather than later in initView. The mask is bound as a plain View
 * because only its visibility, animation and click are used.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.coupon_list_view, "field 'listView'", RecyclerView.class);
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
        target.clearFilter = Utils.findRequiredViewAsType(source, R.id.clear_filter, "field 'clearFilter'", TextView.class);
        target.confirmFilter = Utils.findRequiredViewAsType(source, R.id.confirm_filter, "field 'confirmFilter'", TextView.class);
        target.filterListview = Utils.findRequiredViewAsType(source, R.id.filter_listview, "field 'filterListview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from holding references to views that were
        // unbound.
        target.refreshLayout = null;
        target.listView = null;
        target.maskView = null;
        target.filterLayout = null;
        target.clearFilter = null;
        target.confirmFilter = null;
        target.filterListview = null;
    }
}
