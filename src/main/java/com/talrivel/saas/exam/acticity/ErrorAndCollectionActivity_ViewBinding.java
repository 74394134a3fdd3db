/*
 * Fills ErrorAndCollectionActivity's tabLayout and viewPager fields from its layout and clears
 * them in unbind. Each lookup is required and typed, so a layout missing error_collection_tab or
 * error_collection_view_pager, or holding the wrong view type there, fails at construction rather
 * than later.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class ErrorAndCollectionActivity_ViewBinding implements Unbinder {
    private ErrorAndCollectionActivity target;

    public ErrorAndCollectionActivity_ViewBinding(ErrorAndCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are searched under the source given; the one-argument form passes the activity's decor
     * view.
     */
    public ErrorAndCollectionActivity_ViewBinding(ErrorAndCollectionActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.error_collection_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.error_collection_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local so it can be nulled first, which makes a second unbind
        // throw while the views are still cleared once.
        ErrorAndCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
