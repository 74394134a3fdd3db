/*
 * Binds AllTopicFragment's drop menu (list, refresh, tabs, filter) and add button from
 * fragment_good_topic; unbind clears both and may run once.
 */
package com.talrivel.saas.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

/**
 * Made when BaseFragment calls ButterKnife.bind on the inflated view.
 */
public class AllTopicFragment_ViewBinding implements Unbinder {
    private AllTopicFragment target;

    public AllTopicFragment_ViewBinding(AllTopicFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.filterDropMenu = Utils.findRequiredViewAsType(source, R.id.good_topic_list_menu, "field 'filterDropMenu'", CommunityFilterDropMenu.class);
        target.topicAdd = Utils.findRequiredViewAsType(source, R.id.video_topic_add, "field 'topicAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllTopicFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the fragment's hold on the views.
        target.filterDropMenu = null;
        target.topicAdd = null;
    }
}
