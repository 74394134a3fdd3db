/*
 * Connects a SplashActivity to its layout by looking up the guide pager and the two welcome images
 * under a root view and assigning them to the activity's fields. SplashActivity uses
 * splashViewPager and splashWelcomeSimg1 in initView and initData, so both rely on this lookup.
 * unbind clears the fields once and throws on a second call.
 */
package com.talrivel.saas.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splashViewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewPager, "field 'splashViewPager'", ViewPager.class);
        target.splashWelcomeSimg = Utils.findRequiredViewAsType(source, R.id.splash_welcome_simg, "field 'splashWelcomeSimg'", ImageView.class);
        target.splashWelcomeSimg1 = Utils.findRequiredViewAsType(source, R.id.splash_welcome_simg_1, "field 'splashWelcomeSimg1'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashViewPager = null;
        target.splashWelcomeSimg = null;
        target.splashWelcomeSimg1 = null;
    }
}
