/*
 * Connects a SystemMessageFragment to the views of its inflated layout and undoes that link later.
 * The constructor looks up each view id in source, stores most of them in the fragment's fields,
 * and gives nine of them a click listener that forwards to the fragment's single onViewClicked
 * method. Each clickable view is also kept in a private field, so unbind can later remove every
 * listener and then clear the fragment's fields. The constructor must run before the fragment
 * touches these fields, and unbind works only once: a second call throws.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Holds the one link between a fragment instance and its views; each bound fragment gets its own
 * instance.
 */
public class SystemMessageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; its being null is what marks the bindings as
     * already released.
     */
    private SystemMessageFragment target;

    /**
     * Each field keeps one clickable view so unbind can detach its listener. For clear_filter,
     * confirm_filter and filter_click these are the only references, because the fragment has no
     * field for them.
     */
    private View view7f0903c1;
    private View view7f0903c7;
    private View view7f0900d5;
    private View view7f0903dc;
    private View view7f0903dd;
    private View view7f0902af;
    private View view7f09010a;
    private View view7f09010c;
    private View view7f0902e2;

    /**
     * findRequiredView throws if an id is missing from source, and castView throws if a view has
     * the wrong type, so the layout must contain every view listed here.
     */
    public SystemMessageFragment_ViewBinding(final SystemMessageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.systemMessageBack, "field 'systemMessageBack' and method 'onViewClicked'");
        target.systemMessageBack = Utils.castView(view, R.id.systemMessageBack, "field 'systemMessageBack'", ImageView.class);
        view7f0903c1 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled. Because of this, fast double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same method, so onViewClicked must tell them
                // apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.systemMessageEdit, "field 'systemMessageEdit' and method 'onViewClicked'");
        target.systemMessageEdit = Utils.castView(view, R.id.systemMessageEdit, "field 'systemMessageEdit'", TextView.class);
        view7f0903c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no click handler are found and cast in one call, and no extra reference
        // to them is kept.
        target.systemMessageListView = Utils.findRequiredViewAsType(source, R.id.systemMessageListView, "field 'systemMessageListView'", RecyclerView.class);
        target.systemMessageRefresh = Utils.findRequiredViewAsType(source, R.id.systemMessageRefresh, "field 'systemMessageRefresh'", SwipeRefreshLayout.class);
        target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
        target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", CheckBox.class);
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.systemMessageRead, "field 'systemMessageRead' and method 'onViewClicked'");
        target.systemMessageRead = Utils.castView(view, R.id.systemMessageRead, "field 'systemMessageRead'", TextView.class);
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.systemMessageDelete, "field 'systemMessageDelete' and method 'onViewClicked'");
        target.systemMessageDelete = Utils.castView(view, R.id.systemMessageDelete, "field 'systemMessageDelete'", TextView.class);
        view7f0903dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // editAreaLine and filterLayout are stored as plain View, so no cast check is made for
        // them.
        target.editAreaLine = Utils.findRequiredView(source, R.id.editAreaLine, "field 'editAreaLine'");
        // maskView is also a plain View, but it still gets a click listener, so it is kept in
        // view7f0902af like the others.
        view = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView' and method 'onViewClicked'");
        target.maskView = view;
        view7f0902af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
        target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
        target.filterListview = Utils.findRequiredViewAsType(source, R.id.filter_listview, "field 'filterListview'", RecyclerView.class);
        target.filterInput = Utils.findRequiredViewAsType(source, R.id.filter_input, "field 'filterInput'", EditText.class);
        // Only the click is bound here; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.clear_filter, "method 'onViewClicked'");
        view7f09010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_filter, "method 'onViewClicked'");
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_click, "method 'onViewClicked'");
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then nulled before the cleanup. A repeated call
        // therefore finds null and hits the throw.
        SystemMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from holding views of a layout that is going
        // away.
        target.systemMessageBack = null;
        target.systemMessageEdit = null;
        target.systemMessageListView = null;
        target.systemMessageRefresh = null;
        target.editArea = null;
        target.selectAll = null;
        target.systemMessageRead = null;
        target.systemMessageDelete = null;
        target.editAreaLine = null;
        target.maskView = null;
        target.filterImage = null;
        target.filterLayout = null;
        target.filterListview = null;
        target.filterInput = null;

        // Each listener captures target. Removing it means the views no longer point back to the
        // fragment, and no click can reach onViewClicked after unbind.
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
        view7f0903c7.setOnClickListener(null);
        view7f0903c7 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
        view7f0903dd.setOnClickListener(null);
        view7f0903dd = null;
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
        view7f09010a.setOnClickListener(null);
        view7f09010a = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
    }
}
