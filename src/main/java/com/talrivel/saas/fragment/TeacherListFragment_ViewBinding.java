/*
 * Binds TeacherListFragment's title bar, refresh layout and RecyclerView from the inflated layout
 * by id. It throws if any of them is missing or has the wrong type. unbind clears the three fields
 * and the target, and a second call throws IllegalStateException. No click listeners are set, so
 * there is nothing to detach.
 */
package com.talrivel.saas.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TeacherListFragment_ViewBinding implements Unbinder {
    private TeacherListFragment target;

    public TeacherListFragment_ViewBinding(TeacherListFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.teacher_list_title, "field 'title'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.teacher_listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing the fields is what makes a repeated unbind throw
        // instead of running twice.
        TeacherListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.refreshLayout = null;
        target.listview = null;
    }
}
