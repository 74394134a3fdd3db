/*
 * Binds AllReplyActivity's recycler view and refresh layout from a source view, and wires the back
 * button to onViewClicked through a debounced click listener. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls the fields and removes the listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class AllReplyActivity_ViewBinding implements Unbinder {
    private AllReplyActivity target;

    private View allReplyBackView;

    public AllReplyActivity_ViewBinding(AllReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllReplyActivity_ViewBinding(AllReplyActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or has another type, naming the field in the
        // message.
        target.allReplyRecylcerView = Utils.findRequiredViewAsType(source, R.id.all_reply_recylcerView, "field 'allReplyRecylcerView'", RecyclerView.class);
        target.allReplyRefresh = Utils.findRequiredViewAsType(source, R.id.all_reply_refresh, "field 'allReplyRefresh'", BGARefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.all_reply_back, "method 'onViewClicked'");
        // The back view is kept so that unbind can remove its listener.
        allReplyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AllReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allReplyRecylcerView = null;
        target.allReplyRefresh = null;

        allReplyBackView.setOnClickListener(null);
        allReplyBackView = null;
    }
}
