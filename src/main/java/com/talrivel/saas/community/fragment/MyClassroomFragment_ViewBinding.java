/*
 * Binds MyClassroomFragment's refresh layout and grid to the views with ids
 * my_classroom_refresh_layout and my_classroom_listview. unbind sets both back to null, and the
 * binding can be cleared only once.
 */
package com.talrivel.saas.community.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MyClassroomFragment_ViewBinding implements Unbinder {

    private MyClassroomFragment target;

    public MyClassroomFragment_ViewBinding(MyClassroomFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_classroom_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.my_classroom_listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyClassroomFragment target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listview = null;
    }
}
