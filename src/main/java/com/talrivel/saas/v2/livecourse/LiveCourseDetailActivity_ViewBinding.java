/*
 * Connects a LiveCourseDetailActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's matching field. It also attaches debounced click
 * listeners, which ignore rapid repeat clicks, and every one of them forwards to the activity's
 * single onViewClicked(View) handler, so that handler must tell the buttons apart by the view it
 * receives. The view fields keep every clicked view so unbind can detach its listener later.
 * unbind may run only once after binding; a second call throws.
 */
package com.talrivel.saas.v2.livecourse;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.SlideViewPager;

public class LiveCourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared and makes any later unbind
     * call throw.
     */
    private LiveCourseDetailActivity target;
    /**
     * The views that carry click listeners, kept only so unbind can remove those listeners; for
     * back and share these fields are the only references held.
     */
    private View view2131298570;
    private View view2131298568;
    private View view2131298566;
    private View view2131298573;
    private View view2131298563;
    private View view2131298567;
    private View view2131298565;
    private View view2131298574;
    private View view2131298564;

    public LiveCourseDetailActivity_ViewBinding(LiveCourseDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id below, so any other root passed in must contain all
     * of them.
     */
    public LiveCourseDetailActivity_ViewBinding(final LiveCourseDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the activity field where one
        // exists, stored in its view field, and then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.courseCover = Utils.findRequiredViewAsType(source, R.id.live_course_detail_cover, "field 'courseCover'", ImageView.class);
        target.lastLiveNameTv = Utils.findRequiredViewAsType(source, R.id.live_course_detail_last_name, "field 'lastLiveNameTv'", TextView.class);
        target.lastLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.live_course_detail_last_time, "field 'lastLiveTimeTv'", TextView.class);
        // The view is found as a plain View first, so the same object can be cast into enterLive
        // and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.live_course_detail_enter, "field 'enterLive' and method 'onViewClicked'");
        target.enterLive = Utils.castView(view, R.id.live_course_detail_enter, "field 'enterLive'", TextView.class);
        view2131298570 = view;
        // Each listener holds target, so the activity stays reachable from its views until unbind
        // removes the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.live_course_detail_appbar, "field 'appBarlayout'", AppBarLayout.class);
        target.courseTablayout = Utils.findRequiredViewAsType(source, R.id.live_course_detail_tab, "field 'courseTablayout'", CourseTabLayout.class);
        target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.live_course_detail_viewpager, "field 'courseViewpager'", SlideViewPager.class);
        view = Utils.findRequiredView(source, R.id.live_course_detail_consult, "field 'courseConsult' and method 'onViewClicked'");
        target.courseConsult = Utils.castView(view, R.id.live_course_detail_consult, "field 'courseConsult'", ImageView.class);
        view2131298568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_course_detail_collect, "field 'courseCollect' and method 'onViewClicked'");
        target.courseCollect = Utils.castView(view, R.id.live_course_detail_collect, "field 'courseCollect'", TextView.class);
        view2131298566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_course_detail_note, "field 'courseNote' and method 'onViewClicked'");
        target.courseNote = Utils.castView(view, R.id.live_course_detail_note, "field 'courseNote'", TextView.class);
        view2131298573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_course_detail_ask, "field 'courseAsk' and method 'onViewClicked'");
        target.courseAsk = Utils.castView(view, R.id.live_course_detail_ask, "field 'courseAsk'", TextView.class);
        view2131298563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_course_detail_comment, "field 'courseComment' and method 'onViewClicked'");
        target.courseComment = Utils.castView(view, R.id.live_course_detail_comment, "field 'courseComment'", TextView.class);
        view2131298567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_course_detail_buy, "field 'courseBuy' and method 'onViewClicked'");
        target.courseBuy = Utils.castView(view, R.id.live_course_detail_buy, "field 'courseBuy'", TextView.class);
        view2131298565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and share only take clicks; no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.live_course_detail_back, "method 'onViewClicked'");
        view2131298564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_course_detail_share, "method 'onViewClicked'");
        view2131298574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken and the field nulled before anything is cleared, so a repeated
        // unbind fails fast instead of clearing again.
        LiveCourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.courseCover = null;
        target.lastLiveNameTv = null;
        target.lastLiveTimeTv = null;
        target.enterLive = null;
        target.appBarlayout = null;
        target.courseTablayout = null;
        target.courseViewpager = null;
        target.courseConsult = null;
        target.courseCollect = null;
        target.courseNote = null;
        target.courseAsk = null;
        target.courseComment = null;
        target.courseBuy = null;

        // Removing each listener drops its reference to the activity. These fields are non-null
        // here because the constructor either set all of them or threw.
        view2131298570.setOnClickListener(null);
        view2131298570 = null;
        view2131298568.setOnClickListener(null);
        view2131298568 = null;
        view2131298566.setOnClickListener(null);
        view2131298566 = null;
        view2131298573.setOnClickListener(null);
        view2131298573 = null;
        view2131298563.setOnClickListener(null);
        view2131298563 = null;
        view2131298567.setOnClickListener(null);
        view2131298567 = null;
        view2131298565.setOnClickListener(null);
        view2131298565 = null;
        view2131298564.setOnClickListener(null);
        view2131298564 = null;
        view2131298574.setOnClickListener(null);
        view2131298574 = null;
    }
}
