/*
 * Binds SettlementAccountActivity's account, available-income and withdraw views and routes the
 * back view to onViewClicked; unbind clears them and the listener and may run once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SettlementAccountActivity_ViewBinding implements Unbinder {
    private SettlementAccountActivity target;
    /**
     * Held only so that unbind can detach its listener.
     */
    private View backView;

    public SettlementAccountActivity_ViewBinding(SettlementAccountActivity target) {
        // Searches the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettlementAccountActivity_ViewBinding(final SettlementAccountActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view is not a TextView, and the
        // quoted text names the field in the message.
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.settlement_withdraw_account, "field 'accountTv'", TextView.class);
        target.availableTv = Utils.findRequiredViewAsType(source, R.id.settlement_withdraw_available, "field 'availableTv'", TextView.class);
        target.withdrawBtn = Utils.findRequiredViewAsType(source, R.id.settlement_withdraw_btn, "field 'withdrawBtn'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.settlement_withdraw_back, "method 'onViewClicked'");
        // Repeat taps before the debouncer re-arms are dropped, so finish runs once for a quick
        // burst of taps.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, because onViewClicked here takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettlementAccountActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.accountTv = null;
        target.availableTv = null;
        target.withdrawBtn = null;
        // Removing the listener means the back view no longer refers to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
