/*
 * Connects VideoTopicDetailActivity to its layout. The refresh layout, list, empty text and like
 * icon are bound to activity fields, and the activity's content frame is bound to rootView. Six
 * views (like, back, report, comment, share and reward) forward clicks to onViewClicked with the
 * clicked view. The views that carry listeners are kept here so unbind can detach them; unbind
 * also nulls the activity fields and may run only once.
 */
package com.talrivel.saas.community.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class VideoTopicDetailActivity_ViewBinding implements Unbinder {
    private VideoTopicDetailActivity target;

    /**
     * Only the like view is also exposed on the activity (as topicLike); the other five are
     * referenced only here, for unbind.
     */
    private View likeView;
    private View backView;
    private View reportView;
    private View commentView;
    private View shareView;
    private View rewardView;

    public VideoTopicDetailActivity_ViewBinding(VideoTopicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoTopicDetailActivity_ViewBinding(final VideoTopicDetailActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.video_topic_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.video_topic_detail_listview, "field 'listview'", RecyclerView.class);
        target.detailEmpty = Utils.findRequiredViewAsType(source, R.id.video_topic_detail_empty, "field 'detailEmpty'", TextView.class);
        // The like view is looked up once and used twice: cast to ImageView for topicLike and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.video_topic_detail_like, "field 'topicLike' and method 'onViewClicked'");
        target.topicLike = Utils.castView(view, R.id.video_topic_detail_like, "field 'topicLike'", ImageView.class);
        likeView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six sources call this one handler, so onViewClicked must branch on the id of
                // p0.
                target.onViewClicked(p0);
            }
        });
        // android.R.id.content is the platform's content container. When source is the decor view
        // it is found there, and the cast fails if that container is not a FrameLayout.
        target.rootView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'rootView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.video_topic_detail_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_topic_detail_report, "method 'onViewClicked'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_topic_detail_comment, "method 'onViewClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_topic_detail_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_topic_detail_reward, "method 'onViewClicked'");
        rewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoTopicDetailActivity target = this.target;
        // target is cleared first, so a second unbind throws here instead of repeating cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listview = null;
        target.detailEmpty = null;
        target.topicLike = null;
        target.rootView = null;

        // Detaching each listener releases the captured activity from the view before the
        // reference is dropped.
        likeView.setOnClickListener(null);
        likeView = null;
        backView.setOnClickListener(null);
        backView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        rewardView.setOnClickListener(null);
        rewardView = null;
    }
}
