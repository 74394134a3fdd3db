/*
 * Connects a SettlementIntervalActivity to its layout. It looks up seven required views under a
 * root view and assigns them to the activity's package-visible fields, including the back image
 * and the refresh layout that initView wires up. The activity uses these fields without null
 * checks, so it depends on this binding having run. unbind clears every field once, and no
 * listeners are attached here.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class SettlementIntervalActivity_ViewBinding implements Unbinder {
    private SettlementIntervalActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set on the activity.
     */
    public SettlementIntervalActivity_ViewBinding(SettlementIntervalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a view missing from the layout makes construction fail rather
     * than leave a field null.
     */
    public SettlementIntervalActivity_ViewBinding(SettlementIntervalActivity target, View source) {
        this.target = target;

        target.settlementTotalIncome = Utils.findRequiredViewAsType(source, R.id.settlement_total_income, "field 'settlementTotalIncome'", TextView.class);
        target.popularizeIncome = Utils.findRequiredViewAsType(source, R.id.popularize_income, "field 'popularizeIncome'", TextView.class);
        target.rewardIncome = Utils.findRequiredViewAsType(source, R.id.reward_income, "field 'rewardIncome'", TextView.class);
        target.settlementDes = Utils.findRequiredViewAsType(source, R.id.settlement_des, "field 'settlementDes'", TextView.class);
        target.settlementIntervalBack = Utils.findRequiredViewAsType(source, R.id.settlement_interval_back, "field 'settlementIntervalBack'", ImageView.class);
        target.settlemnentDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_detail_recyclerView, "field 'settlemnentDetailRecyclerView'", RecyclerView.class);
        target.settlemnentDetailRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_detail_refresh, "field 'settlemnentDetailRefresh'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        SettlementIntervalActivity target = this.target;
        // Clearing target first makes any second unbind throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settlementTotalIncome = null;
        target.popularizeIncome = null;
        target.rewardIncome = null;
        target.settlementDes = null;
        target.settlementIntervalBack = null;
        target.settlemnentDetailRecyclerView = null;
        target.settlemnentDetailRefresh = null;
    }
}
