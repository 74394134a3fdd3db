/*
 * Connects four views of the wrong-question practice screen, the back button and the three mode
 * buttons, to ExamErrorTestActivity.onViewClicked; no fields are bound. The constructor finds each
 * required view and installs a debouncing listener, keeping the view so unbind can detach it
 * later. unbind works once and throws if called again.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamErrorTestActivity_ViewBinding implements Unbinder {
    private ExamErrorTestActivity target;

    /**
     * These references exist only so unbind can remove the listeners.
     */
    private View view2131297203;
    private View view2131297148;
    private View view2131297147;
    private View view2131297146;

    public ExamErrorTestActivity_ViewBinding(ExamErrorTestActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExamErrorTestActivity_ViewBinding(final ExamErrorTestActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exam_error_test_back, "method 'onViewClicked'");
        view2131297203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_sort, "method 'onViewClicked'");
        view2131297148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_random, "method 'onViewClicked'");
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_high_frequency, "method 'onViewClicked'");
        view2131297146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target field also serves as the marker for whether this binder is still bound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // No activity fields were bound, so clearing the target is enough before detaching the
        // listeners.
        target = null;


        // Each listener holds the activity, so removing the listeners releases that reference.
        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131297146.setOnClickListener(null);
        view2131297146 = null;
    }
}
