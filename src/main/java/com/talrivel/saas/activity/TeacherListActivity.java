/*
 * Hosts a TeacherListFragment in the teacher_content container of its layout and closes itself
 * when its back view is clicked.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.TeacherListFragment;

public class TeacherListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commit() schedules the add instead of running it at once, so the fragment appears after
        // this method returns.
        if (fragmentManager.findFragmentById(R.id.teacher_content) == null) {
            transaction.add(R.id.teacher_content, new TeacherListFragment());
        }
        transaction.commit();
    }

    @Override
    protected void reloadActivity() {

    }

    public void onViewClicked(View view) {
        // The back-view click is routed here and simply closes the screen.
        finish();
    }
}
