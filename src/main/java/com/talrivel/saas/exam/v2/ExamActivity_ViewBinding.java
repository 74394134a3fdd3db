/*
 * Binds ExamActivity's layout views to its fields and sends clicks on seven of them to the
 * activity's single onViewClicked handler, then undoes all of it in unbind. The constructor looks
 * up each view under the given root and stores typed references on the target. It also keeps every
 * clicked view in its own field so unbind can detach that listener later. unbind may run only once
 * after construction; a second call throws.
 */
package com.talrivel.saas.exam.v2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.view.BottomMediaView;

public class ExamActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, and that null also marks the binding
     * as already cleared.
     */
    private ExamActivity target;

    /**
     * Each of these fields keeps a view that got a click listener, only so unbind can remove it;
     * the back, answer sheet, submit and collect views have no matching field on the activity.
     */
    private View view2131297289;
    private View view2131297273;
    private View view2131297198;
    private View view2131297178;
    private View view2131297175;
    private View view2131297283;
    private View view2131297195;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups throw.
     */
    public ExamActivity_ViewBinding(ExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamActivity_ViewBinding(final ExamActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type, and the quoted description is used in that error.
        target.examTitle = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'examTitle'", TextView.class);
        // A single lookup serves both the field and the click binding, so the listener lands on
        // the same instance the activity holds.
        view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
        target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", TextView.class);
        view2131297289 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method with the clicked view, so the activity
                // has to tell them apart by view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
        target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.exam_paper_listview, "field 'listview'", RecyclerView.class);
        target.collectStateIcon = Utils.findRequiredViewAsType(source, R.id.exam_collect_state_icon, "field 'collectStateIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.exam_correction, "field 'examCorrection' and method 'onViewClicked'");
        target.examCorrection = Utils.castView(view, R.id.exam_correction, "field 'examCorrection'", LinearLayout.class);
        view2131297198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mediaView = Utils.findRequiredViewAsType(source, R.id.exam_media_view, "field 'mediaView'", BottomMediaView.class);
        // The back view is bound for clicks only; the activity keeps no reference to it.
        view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_answer_sheet, "method 'onViewClicked'");
        view2131297175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_submit, "method 'onViewClicked'");
        view2131297283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_collect, "method 'onViewClicked'");
        view2131297195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamActivity target = this.target;
        // A second unbind finds target already null and fails instead of silently re-clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even if the activity
        // instance outlives its layout.
        target.examTitle = null;
        target.examTime = null;
        target.examSetting = null;
        target.listview = null;
        target.collectStateIcon = null;
        target.examCorrection = null;
        target.mediaView = null;

        // Removing each listener drops the anonymous listener, which holds a reference back to the
        // target activity.
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131297198.setOnClickListener(null);
        view2131297198 = null;
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
        view2131297283.setOnClickListener(null);
        view2131297283 = null;
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
    }
}
