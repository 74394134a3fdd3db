/*
 * Connects BackstageReviewActivity's exam_i_know view to its onViewClicked handler, and removes
 * that connection again in unbind. The one-argument constructor searches the activity's whole
 * decor view. The two-argument one searches any root given, and findRequiredView fails there if
 * the id is absent.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class BackstageReviewActivity_ViewBinding implements Unbinder {
    private BackstageReviewActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View view7f0903c5;

    public BackstageReviewActivity_ViewBinding(BackstageReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BackstageReviewActivity_ViewBinding(final BackstageReviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exam_i_know, "method 'onViewClicked'");
        view7f0903c5 = view;
        // The debouncing listener drops repeated taps in quick succession, so a double tap does
        // not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
    }
}
