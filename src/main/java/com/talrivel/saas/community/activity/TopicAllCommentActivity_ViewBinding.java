/*
 * Binds three views of the topic all-comments screen (a SwipeRefreshLayout, a RecyclerView and a
 * back ImageView) into fields of TopicAllCommentActivity by looking each up by id under a root
 * view. unbind clears those fields again. No click listeners are attached, so unbind only nulls
 * fields.
 */
package com.talrivel.saas.community.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TopicAllCommentActivity_ViewBinding implements Unbinder {
    private TopicAllCommentActivity target;

    public TopicAllCommentActivity_ViewBinding(TopicAllCommentActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TopicAllCommentActivity_ViewBinding(TopicAllCommentActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_all_comment_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.topic_all_comment_listview, "field 'listview'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.topic_all_comment_back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopicAllCommentActivity target = this.target;
        // target was nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listview = null;
        target.back = null;
    }
}
