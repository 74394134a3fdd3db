/*
 * Attaches click handling to the discover screen's five entries. Each one forwards to the
 * fragment's onViewClicked with the tapped view, so the fragment can switch on its id. The
 * listeners debounce, so rapid repeated taps do not all reach the fragment. unbind detaches every
 * listener and drops the view references; a second call throws.
 */
package com.talrivel.saas.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DiscoverFragment_ViewBinding implements Unbinder {

    private DiscoverFragment target;
    /**
     * These references are kept only so unbind can remove the listeners installed here.
     */
    private View viewCourse, viewClassroomLive, viewLive;
    private View viewNews, viewTeacher;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and names the onViewClicked
        // method in its message.
        viewCourse = Utils.findRequiredView(source, R.id.discover_course, "method 'onViewClicked'");
        viewCourse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewClassroomLive = Utils.findRequiredView(source, R.id.discover_classroom_live, "method 'onViewClicked'");
        viewClassroomLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewLive = Utils.findRequiredView(source, R.id.discover_live, "method 'onViewClicked'");
        viewLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewTeacher = Utils.findRequiredView(source, R.id.discover_teacher, "method 'onViewClicked'");
        viewTeacher.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewNews = Utils.findRequiredView(source, R.id.discover_news, "method 'onViewClicked'");
        viewNews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings already cleared, so unbind can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into a detached fragment.
        viewCourse.setOnClickListener(null);
        viewCourse = null;
        viewClassroomLive.setOnClickListener(null);
        viewClassroomLive = null;
        viewLive.setOnClickListener(null);
        viewLive = null;
        viewTeacher.setOnClickListener(null);
        viewTeacher = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
    }
}
