/*
 * Binds the report activity's views with Butter Knife. The constructor looks up the score text,
 * the rank text and the list in the given root and stores them in the activity's fields. It routes
 * the back and check buttons to onViewClicked through debouncing listeners. unbind removes the
 * listeners and nulls every reference, and it can run only once.
 */
package com.talrivel.saas.exam.classwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassworkReportActivity_ViewBinding implements Unbinder {
    private ClassworkReportActivity target;
    private View view2131296758;
    private View view2131296759;

    public ClassworkReportActivity_ViewBinding(ClassworkReportActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ClassworkReportActivity_ViewBinding(final ClassworkReportActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has the wrong type, so a layout
        // change shows up here at once.
        target.reportSource = Utils.findRequiredViewAsType(source, R.id.classwork_report_source, "field 'reportSource'", TextView.class);
        target.reportRank = Utils.findRequiredViewAsType(source, R.id.classwork_report_rank, "field 'reportRank'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.classwork_report_detail_listview, "field 'listview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.classwork_report_back, "method 'onViewClicked'");
        view2131296758 = view;
        // The debouncing listener drops clicks that come right after one already handled, so a
        // double tap cannot start two fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.classwork_report_check, "method 'onViewClicked'");
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClassworkReportActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportSource = null;
        target.reportRank = null;
        target.listview = null;

        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
    }
}
