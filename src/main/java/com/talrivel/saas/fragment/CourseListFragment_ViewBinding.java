/*
 * Links the fragment's title bar, filter menu and search box to views found by id in the inflated
 * layout, and clears those links on unbind. The constructor fails if a view is missing or is of
 * another type. unbind may run only once and throws on a second call.
 */
package com.talrivel.saas.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.CourseListFilterDropMenu;

public class CourseListFragment_ViewBinding implements Unbinder {

    private CourseListFragment target;

    public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.course_list_title, "field 'title'", LinearLayout.class);
        target.filterMenu = Utils.findRequiredViewAsType(source, R.id.course_list_filter_menu, "field 'filterMenu'", CourseListFilterDropMenu.class);
        target.searchCourse = Utils.findRequiredViewAsType(source, R.id.course_list_search, "field 'searchCourse'", EditText.class);
    }

    @Override
    public void unbind() {
        final CourseListFragment target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.filterMenu = null;
        target.searchCourse = null;
    }
}
