/*
 * Connects TopicDetailsActivity to its layout. It fills the refresh layout, list, empty-text,
 * collect and like fields by id, and sends clicks on eight views (collect, like, back, report, two
 * comment views, share and reward) to the single target method onViewClicked, which receives the
 * clicked view. The binding keeps its own references to those eight views so unbind can detach
 * each listener and drop the references along with the activity fields. Construct it after the
 * layout is set, and call unbind only once.
 */
package com.talrivel.saas.community.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
    private TopicDetailsActivity target;

    /**
     * Held so unbind can remove the click listeners; back, report, both comment views, share and
     * reward have no field on the activity and are referenced only here.
     */
    private View collectView;
    private View likeView;
    private View backView;
    private View comment1View;
    private View comment2View;
    private View rewardView;
    private View shareView;
    private View reportView;

    public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it directly rather than
     * reading this.target.
     */
    public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type; the quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.topic_detail_listview, "field 'listview'", RecyclerView.class);
        target.detailEmpty = Utils.findRequiredViewAsType(source, R.id.topic_detail_empty, "field 'detailEmpty'", TextView.class);
        // A view that is both a field and a click source is looked up once, cast for the field,
        // stored for unbind, then given its listener.
        view = Utils.findRequiredView(source, R.id.topic_detail_collect, "field 'topicCollect' and method 'onViewClicked'");
        target.topicCollect = Utils.castView(view, R.id.topic_detail_collect, "field 'topicCollect'", ImageView.class);
        collectView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double
        // tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every source shares this handler, so onViewClicked must tell the eight views
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_detail_like, "field 'topicLike' and method 'onViewClicked'");
        target.topicLike = Utils.castView(view, R.id.topic_detail_like, "field 'topicLike'", ImageView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back has no activity field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.topic_detail_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_detail_report, "method 'onViewClicked'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_detail_comment1, "method 'onViewClicked'");
        comment1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_detail_comment2, "method 'onViewClicked'");
        comment2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_detail_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_detail_reward, "method 'onViewClicked'");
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
        TopicDetailsActivity target = this.target;
        // target is nulled before any cleanup, so a repeat call stops at this check rather than
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listview = null;
        target.detailEmpty = null;
        target.topicCollect = null;
        target.topicLike = null;

        // Removing each listener drops the anonymous object holding the activity, so the views no
        // longer reference it.
        collectView.setOnClickListener(null);
        collectView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        backView.setOnClickListener(null);
        backView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        comment1View.setOnClickListener(null);
        comment1View = null;
        comment2View.setOnClickListener(null);
        comment2View = null;
        shareView.setOnClickListener(null);
        shareView = null;
        rewardView.setOnClickListener(null);
        rewardView = null;
    }
}
