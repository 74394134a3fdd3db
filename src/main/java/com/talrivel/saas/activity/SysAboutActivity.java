/*
 * Shows an about screen: the version label, a back icon that closes the screen, and a text button
 * that opens the splash screen. The view fields are set by SysAboutActivity_ViewBinding and must
 * be set before initData, which uses all three.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.VersionUtils;

public class SysAboutActivity extends BaseActivity {
    ImageView sysAboutBack;
    TextView sysAboutVersion;
    TextView sysAboutOpenSplash;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }


    @Override
    protected void initData() {
        // Prefixes the version name with a lowercase v, so a version name of 1.2.0 is shown as
        // v1.2.0.
        sysAboutVersion.setText(String.format("v%s", VersionUtils.getVersionName()));
        sysAboutBack.setOnClickListener(v -> finish());

        // 打开启动页
        sysAboutOpenSplash.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The splash screen is opened with the MOVE_TO_SPLASH extra set to true in its bundle.
            bundle.putBoolean(Constant.MOVE_TO_SPLASH, true);
            startActivity(SplashActivity.class, bundle);
        });
    }

    @Override
    protected void reloadActivity() {

    }
}
