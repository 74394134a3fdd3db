/*
 * Hosts a ClassroomLiveListFragment, created with false, and lets that fragment veto leaving. Both
 * the title back view and key presses ask canBack() before the activity is allowed to finish.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.ClassroomLiveListFragment;

public class ClassroomLiveListActivity extends BaseActivity {

    private ClassroomLiveListFragment classroomLiveListFragment;

    @Override
    protected void initView() {
        // The fragment is kept in a field so the back view and onKeyDown can query it later.
        classroomLiveListFragment = (ClassroomLiveListFragment) getSupportFragmentManager().findFragmentById(R.id.classroom_live_list_fragment_content);
        if (classroomLiveListFragment == null) {
            classroomLiveListFragment = ClassroomLiveListFragment.create(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added once in initView without a back stack entry, so leaving depends only on canBack().
            transaction.add(R.id.classroom_live_list_fragment_content, classroomLiveListFragment);
            transaction.commit();
        }
        findViewById(R.id.live_classroom_back).setOnClickListener(view -> {
            if (classroomLiveListFragment != null) {
                // While the fragment returns false, the tap is consumed and the activity stays
                // open.
                if (!classroomLiveListFragment.canBack()) {
                    return;
                }
            }
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_list;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (classroomLiveListFragment != null) {
            // This runs for every key code, not only Back, so while canBack() is false no key
            // press reaches the superclass.
            if (!classroomLiveListFragment.canBack()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
