/*
 * Study centre opened from the MY tab (Me:learnCenter): hosts a StudyCenterFragment with its back
 * button shown, which does all the work; the fragment asks this screen for the logout dialog when
 * the session is gone.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.StudyCenterFragment;

public class StudyCenterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_center;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.study_center_fragment_content) == null) {
            StudyCenterFragment fragment = new StudyCenterFragment();
            Bundle args = new Bundle();
            args.putBoolean("showBack", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.study_center_fragment_content, fragment).commit();
        }
    }
}
