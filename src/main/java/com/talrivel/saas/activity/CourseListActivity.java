/*
 * Hosts a course list fragment for one subject and lets that fragment decide whether the screen
 * may close. start puts the subject id in the intent, and initData reads it back and adds the
 * fragment. Both the back control and key presses ask the fragment's canBack before the activity
 * is allowed to close.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.CourseListFragment;

public class CourseListActivity extends BaseActivity {

    public static void start(Context context, int subjectId) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("SUBJECT_ID", subjectId);
        context.startActivity(intent);
    }

    private CourseListFragment courseListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initData() {
        // A missing extra yields subject id 0.
        courseListFragment = (CourseListFragment) getSupportFragmentManager().findFragmentById(R.id.course_list_fragment_content);
        if (courseListFragment == null) {
            courseListFragment = CourseListFragment.create(getIntent().getIntExtra("SUBJECT_ID", 0), false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.course_list_fragment_content, courseListFragment);
            transaction.commit();
        }
        findViewById(R.id.course_list_back).setOnClickListener(view -> {
            // Closing is allowed when there is no fragment or the fragment reports it can go back;
            // otherwise the tap is ignored.
            if (courseListFragment == null || courseListFragment.canBack()) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This check covers every key, not just back. Returning false without calling super skips
        // the default handling, so a back press does not finish the activity.
        if (courseListFragment != null && !courseListFragment.canBack()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

}
