/*
 * Connects a SettlementCenterActivity to its layout. The constructor looks up three required views
 * under a root view and stores them in the activity's fields. It then puts a debounced click
 * listener on the back view that calls the activity's onViewClicked. unbind reverses this,
 * clearing the fields and the listener, and may run only once per binding.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class SettlementCenterActivity_ViewBinding implements Unbinder {
    private SettlementCenterActivity target;

    /**
     * Kept so that unbind can detach the click listener, because the activity has no field for
     * this view.
     */
    private View settlementCycleBackView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public SettlementCenterActivity_ViewBinding(SettlementCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettlementCenterActivity_ViewBinding(final SettlementCenterActivity target, View source) {
        this.target = target;

        View view;
        target.totalCycle = Utils.findRequiredViewAsType(source, R.id.total_cycle, "field 'totalCycle'", TextView.class);
        target.settlemnentRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_recyclerView, "field 'settlemnentRecyclerView'", RecyclerView.class);
        target.settlemnentRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_refresh, "field 'settlemnentRefresh'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.settlement_cycle_back, "method 'onViewClicked'");
        settlementCycleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettlementCenterActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalCycle = null;
        target.settlemnentRecyclerView = null;
        target.settlemnentRefresh = null;

        settlementCycleBackView.setOnClickListener(null);
        settlementCycleBackView = null;
    }
}
