/*
 * Binds AskDialog's views through ButterKnife. The constructor finds three views by id, stores
 * them in the dialog's fields, and routes clicks on the close, ask and tips views to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing those fields and listeners, and
 * it may run only once.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class AskDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private AskDialog target;

    /**
     * These views are kept so unbind can detach their click listeners.
     */
    private View viewDialogAskClose;
    private View viewDialogAskOpen;
    private View viewDialogAskTips;

    public AskDialog_ViewBinding(AskDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.askCount = Utils.findRequiredViewAsType(source, R.id.dialog_ask_count, "field 'askCount'", TextView.class);
        target.packageListview = Utils.findRequiredViewAsType(source, R.id.dialog_ask_package_listview, "field 'packageListview'", RecyclerView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.dialog_ask_listview, "field 'listview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_ask_close, "method 'onViewClicked'");
        viewDialogAskClose = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a rapid double
        // tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ask_open, "method 'onViewClicked'");
        viewDialogAskOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ask_tips, "method 'onViewClicked'");
        viewDialogAskTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AskDialog target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.askCount = null;
        target.packageListview = null;
        target.listview = null;

        viewDialogAskClose.setOnClickListener(null);
        viewDialogAskClose = null;
        viewDialogAskOpen.setOnClickListener(null);
        viewDialogAskOpen = null;
        viewDialogAskTips.setOnClickListener(null);
        viewDialogAskTips = null;
    }
}
