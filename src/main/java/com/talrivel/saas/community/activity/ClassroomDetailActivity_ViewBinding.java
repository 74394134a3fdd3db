/*
 * Binds ClassroomDetailActivity's title, publish button, cover, info, join button, the two tabs,
 * the refresh layout and the list from activity_classroom_detail; unbind clears them and may run
 * once.
 */
package com.talrivel.saas.community.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Unbinder for ClassroomDetailActivity that writes its nine view fields directly, so those fields
 * cannot be private.
 */
public class ClassroomDetailActivity_ViewBinding implements Unbinder {
    private ClassroomDetailActivity target;

    /**
     * Looks the views up in the window's decor view, so it has to run after the activity's content
     * view is set, or the required lookups throw.
     */
    public ClassroomDetailActivity_ViewBinding(ClassroomDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing from source or the view has another type, and the
     * message names the field.
     */
    public ClassroomDetailActivity_ViewBinding(ClassroomDetailActivity target, View source) {
        this.target = target;
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.classroom_detail_name, "field 'nameTv'", TextView.class);
        target.publishTv = Utils.findRequiredViewAsType(source, R.id.classroom_detail_publish, "field 'publishTv'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.classroom_detail_cover, "field 'cover'", ImageView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.classroom_detail_info, "field 'infoTv'", TextView.class);
        target.joinTv = Utils.findRequiredViewAsType(source, R.id.classroom_detail_join, "field 'joinTv'", TextView.class);
        target.tabTopic = Utils.findRequiredViewAsType(source, R.id.classroom_detail_tab_topic, "field 'tabTopic'", TextView.class);
        target.tabCourse = Utils.findRequiredViewAsType(source, R.id.classroom_detail_tab_course, "field 'tabCourse'", TextView.class);
        // This is the same id that ClassroomDetailActivity.injectTarget returns.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.classroom_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.classroom_detail_list, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before the fields makes any later unbind fail the null check and
        // throw instead of clearing twice.
        ClassroomDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nameTv = null;
        target.publishTv = null;
        target.cover = null;
        target.infoTv = null;
        target.joinTv = null;
        target.tabTopic = null;
        target.tabCourse = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
