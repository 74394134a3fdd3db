/*
 * Finds the fragment's title bar and filter menu in the inflated layout and assigns them to its
 * fields, then clears them again on unbind. Both views are required, so a layout without either id
 * fails at binding time.
 */
package com.talrivel.saas.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

public class ClassroomLiveListFragment_ViewBinding implements Unbinder {
    private ClassroomLiveListFragment target;

    public ClassroomLiveListFragment_ViewBinding(ClassroomLiveListFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.class_live_list_title, "field 'title'", LinearLayout.class);
        target.listFilterMenu = Utils.findRequiredViewAsType(source, R.id.list_filter_menu, "field 'listFilterMenu'", CourseListFilterDropMenu.class);
    }

    @Override
    public void unbind() {
        ClassroomLiveListFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.listFilterMenu = null;
    }
}
