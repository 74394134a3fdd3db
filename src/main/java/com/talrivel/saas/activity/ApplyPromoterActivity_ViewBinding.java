/*
 * Binds ApplyPromoterActivity's count TextView and routes clicks on the back and submit views to
 * the same onViewClicked, passing the clicked view so that its id picks the action. Both listeners
 * are debounced. The one-argument constructor binds against the window's decor view. unbind nulls
 * the field, removes both listeners, and throws IllegalStateException if called again.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ApplyPromoterActivity_ViewBinding implements Unbinder {
    private ApplyPromoterActivity target;

    private View applyPromoterBackView;
    private View applyPromoterSubmitView;

    public ApplyPromoterActivity_ViewBinding(ApplyPromoterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPromoterActivity_ViewBinding(ApplyPromoterActivity target, View source) {
        this.target = target;

        // Throws if apply_promoter_count is missing or is not a TextView.
        target.applyCount = Utils.findRequiredViewAsType(source, R.id.apply_promoter_count, "field 'applyCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.apply_promoter_back, "method 'onViewClicked'");
        // Each clickable view is kept so that unbind can detach its listener.
        applyPromoterBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view itself is passed on, which is how onViewClicked tells back from submit.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_promoter_submit, "method 'onViewClicked'");
        applyPromoterSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyPromoterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.applyCount = null;

        applyPromoterBackView.setOnClickListener(null);
        applyPromoterBackView = null;
        applyPromoterSubmitView.setOnClickListener(null);
        applyPromoterSubmitView = null;
    }
}
