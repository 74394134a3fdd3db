/*
 * Connects LiveInteractiveV2Fragment to its layout. The constructor looks up required views by id
 * and stores four of them in the fragment's fields. It also attaches click listeners to live_form,
 * live_qus, live_note and live_test, all of which call onViewClicked. unbind reverses this and may
 * be called only once per instance.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LiveInteractiveV2Fragment_ViewBinding implements Unbinder {

    private LiveInteractiveV2Fragment target;

    private View view2131298583;

    private View view2131298597;

    private View view2131298590;

    private View view2131298601;

    /**
     * Each lookup throws if its id is missing from source, so the layout must contain all seven
     * ids. DebouncingOnClickListener drops a click that arrives right after another, so a double
     * tap does not open two screens.
     */
    @UiThread
    public LiveInteractiveV2Fragment_ViewBinding(final LiveInteractiveV2Fragment target, View source) {
        this.target = target;

        target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.courseInteractiveClassListView, "field 'liveClassListView'", RecyclerView.class);
        target.formPoint = Utils.findRequiredView(source, R.id.form_point, "field 'formPoint'");
        target.liveFormLine = Utils.findRequiredView(source, R.id.live_form_line, "field 'liveFormLine'");
        // live_form is both a field and a click source, so it is looked up once, given the
        // listener, and then cast for the liveForm field.
        view2131298583 = Utils.findRequiredView(source, R.id.live_form, "field 'liveForm' and method 'onViewClicked'");
        view2131298583.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveForm = Utils.castView(view2131298583, R.id.live_form, "field 'liveForm'", LinearLayout.class);
        view2131298597 = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
        view2131298597.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298590 = Utils.findRequiredView(source, R.id.live_note, "method 'onViewClicked'");
        view2131298590.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298601 = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
        view2131298601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveInteractiveV2Fragment t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        t.liveClassListView = null;
        t.formPoint = null;
        t.liveFormLine = null;
        t.liveForm = null;
        view2131298583.setOnClickListener(null);
        view2131298583 = null;
        view2131298597.setOnClickListener(null);
        view2131298597 = null;
        view2131298590.setOnClickListener(null);
        view2131298590 = null;
        view2131298601.setOnClickListener(null);
        view2131298601 = null;
    }
}
