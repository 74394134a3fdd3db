/*
 * Binds HomeFragment's fields to views in its layout and sends clicks on thirteen views to the one
 * onViewClicked(View) method. The constructor looks up each required view and casts the typed ones
 * into fragment fields. For clickable views it sets a debounced listener that passes the tapped
 * view along, so one handler can serve them all. Each clickable view is also kept in a private
 * field here, which unbind uses to detach the listeners before it clears the fragment's fields.
 * unbind may be called only once.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.VerticalTextview;
import com.youth.banner.Banner;

/**
 * 主页
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind to mark the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Every view given a click listener, held so unbind can remove it. The first four are also
     * fragment fields; the rest exist only here.
     */
    private View classroomLiveMoreClick;
    private View popularLiveMoreClick;
    private View recommendCourseMoreClick;
    private View freeLiveMoreClick;
    private View checkInClick;
    private View searchClick;
    private View messageClick;
    private View noticeMessageMoreClick;
    private View choiceCourseMoreClick;
    private View popularCourseMoreClick;
    private View teacherMoreClick;
    private View historyContinueClick;
    private View historyCloseClick;

    /**
     * Each required lookup throws at once if the id is missing from the layout or, for typed
     * lookups, the view has another type. The description string names the field or method in that
     * error.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // homeMessageCount is an ImageView separate from the clickable home_message view bound
        // further down.
        target.homeMessageCount = Utils.findRequiredViewAsType(source, R.id.home_message_count, "field 'homeMessageCount'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.home_notice_message, "field 'notice'", VerticalTextview.class);
        target.subjectListview = Utils.findRequiredViewAsType(source, R.id.home_subject_listview, "field 'subjectListview'", RecyclerView.class);
        // The 'more' views are both fragment fields and click targets, so the found view is cast
        // for the field and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.home_classroom_live__more, "field 'classroomLiveMore' and method 'onViewClicked'");
        target.classroomLiveMore = Utils.castView(view, R.id.home_classroom_live__more, "field 'classroomLiveMore'", TextView.class);
        classroomLiveMoreClick = view;
        // DebouncingOnClickListener lets through only one click in a short window, so fast
        // repeated taps do not call onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.classroomLiveListview = Utils.findRequiredViewAsType(source, R.id.home_classroom_live_listview, "field 'classroomLiveListview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_popular_live_more, "field 'popularLiveMore' and method 'onViewClicked'");
        target.popularLiveMore = Utils.castView(view, R.id.home_popular_live_more, "field 'popularLiveMore'", TextView.class);
        popularLiveMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.popularLiveListview = Utils.findRequiredViewAsType(source, R.id.home_popular_live_listview, "field 'popularLiveListview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_recommend_course_more, "field 'recommendCourseMore' and method 'onViewClicked'");
        target.recommendCourseMore = Utils.castView(view, R.id.home_recommend_course_more, "field 'recommendCourseMore'", TextView.class);
        recommendCourseMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These list views are only looked up and stored; they get no listener.
        target.recommendCourseListview = Utils.findRequiredViewAsType(source, R.id.home_recommend_course_listview, "field 'recommendCourseListview'", RecyclerView.class);
        target.choiceCourseListview = Utils.findRequiredViewAsType(source, R.id.home_choice_course_listview, "field 'choiceCourseListview'", RecyclerView.class);
        target.popularCourseListview = Utils.findRequiredViewAsType(source, R.id.home_popular_course_listview, "field 'popularCourseListview'", RecyclerView.class);
        target.teacherListview = Utils.findRequiredViewAsType(source, R.id.home_teacher_listview, "field 'teacherListview'", RecyclerView.class);
        // freeLiveMore follows the field-plus-listener pattern of the three 'more' views above.
        // These four are the only click targets the fragment can also reach through fields.
        view = Utils.findRequiredView(source, R.id.home_free_live_more, "field 'freeLiveMore' and method 'onViewClicked'");
        target.freeLiveMore = Utils.castView(view, R.id.home_free_live_more, "field 'freeLiveMore'", TextView.class);
        freeLiveMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.freeLiveListview = Utils.findRequiredViewAsType(source, R.id.home_free_live_listview, "field 'freeLiveListview'", RecyclerView.class);
        // Views of the history section are stored for the fragment; its continue and close buttons
        // are bound further down for clicks only.
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.home_history_layout, "field 'historyLayout'", LinearLayout.class);
        target.historyImage = Utils.findRequiredViewAsType(source, R.id.home_history_image, "field 'historyImage'", ImageView.class);
        target.historyTitle = Utils.findRequiredViewAsType(source, R.id.home_history_title, "field 'historyTitle'", TextView.class);
        target.historySubtitle = Utils.findRequiredViewAsType(source, R.id.home_history_subtitle, "field 'historySubtitle'", TextView.class);
        // From here on views are bound for clicks only. The fragment has no field for them, so
        // this class keeps the only reference, which unbind needs.
        view = Utils.findRequiredView(source, R.id.home_check_in, "method 'onViewClicked'");
        checkInClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
        searchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_message, "method 'onViewClicked'");
        messageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_notice_message_more, "method 'onViewClicked'");
        noticeMessageMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_choice_course_more, "method 'onViewClicked'");
        choiceCourseMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_popular_course_more, "method 'onViewClicked'");
        popularCourseMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_teacher_more, "method 'onViewClicked'");
        teacherMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_history_continue, "method 'onViewClicked'");
        historyContinueClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_history_close, "method 'onViewClicked'");
        historyCloseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if called twice, since target is cleared on the first call. After that the fragment's
     * fields are nulled so it no longer holds the views once the layout is gone.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields assigned in the constructor are cleared, in the order they were bound.
        target.homeMessageCount = null;
        target.refreshLayout = null;
        target.banner = null;
        target.notice = null;
        target.subjectListview = null;
        target.classroomLiveMore = null;
        target.classroomLiveListview = null;
        target.popularLiveMore = null;
        target.popularLiveListview = null;
        target.recommendCourseMore = null;
        target.recommendCourseListview = null;
        target.choiceCourseListview = null;
        target.popularCourseListview = null;
        target.teacherListview = null;
        target.freeLiveMore = null;
        target.freeLiveListview = null;
        target.historyLayout = null;
        target.historyImage = null;
        target.historyTitle = null;
        target.historySubtitle = null;

        // Each listener is removed before its view reference is dropped, so no view keeps pointing
        // back to the fragment through the target the listener captured.
        classroomLiveMoreClick.setOnClickListener(null);
        classroomLiveMoreClick = null;
        popularLiveMoreClick.setOnClickListener(null);
        popularLiveMoreClick = null;
        recommendCourseMoreClick.setOnClickListener(null);
        recommendCourseMoreClick = null;
        freeLiveMoreClick.setOnClickListener(null);
        freeLiveMoreClick = null;
        checkInClick.setOnClickListener(null);
        checkInClick = null;
        searchClick.setOnClickListener(null);
        searchClick = null;
        messageClick.setOnClickListener(null);
        messageClick = null;
        noticeMessageMoreClick.setOnClickListener(null);
        noticeMessageMoreClick = null;
        choiceCourseMoreClick.setOnClickListener(null);
        choiceCourseMoreClick = null;
        popularCourseMoreClick.setOnClickListener(null);
        popularCourseMoreClick = null;
        teacherMoreClick.setOnClickListener(null);
        teacherMoreClick = null;
        historyContinueClick.setOnClickListener(null);
        historyContinueClick = null;
        historyCloseClick.setOnClickListener(null);
        historyCloseClick = null;
    }
}
