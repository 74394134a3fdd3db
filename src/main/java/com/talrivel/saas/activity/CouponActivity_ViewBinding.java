/*
 * Binds CouponActivity's tab layout, pager and filter views, and routes clicks on the filter, back
 * and take-coupon views to onViewClicked. unbind clears those fields and listeners and may run
 * only once.
 */
package com.talrivel.saas.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    private View view2131297340;
    private View view2131298872;
    private View view2131298903;

    public CouponActivity_ViewBinding(CouponActivity target) {
        // The decor view is the search root, so every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        // The pager bound here is the one the activity fills with the coupon and gift card
        // fragments in initView.
        target.couponTabLayout = Utils.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'couponTabLayout'", SlidingTabLayout.class);
        target.couponViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewpager'", ViewPager.class);
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
        // filterClick is both a field and a click source; the back and take-coupon views below are
        // click sources only.
        view = Utils.findRequiredView(source, R.id.filter_click, "field 'filterClick' and method 'onViewClicked'");
        target.filterClick = Utils.castView(view, R.id.filter_click, "field 'filterClick'", LinearLayout.class);
        // Kept only so unbind can detach this view's listener.
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed through because onViewClicked chooses its action by view id.
                target.onViewClicked(p0);
            }
        });
        // No field is assigned for the back view; this binding keeps its only reference.
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view2131298872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A tap here starts the coupon fetch that eventually shows the claim dialog.
        view = Utils.findRequiredView(source, R.id.my_take_coupon, "method 'onViewClicked'");
        view2131298903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer references the views after unbinding.
        target.couponTabLayout = null;
        target.couponViewpager = null;
        target.filterImage = null;
        target.filterClick = null;

        // Listeners are removed first because each one captures target.
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131298872.setOnClickListener(null);
        view2131298872 = null;
        view2131298903.setOnClickListener(null);
        view2131298903 = null;
    }
}
