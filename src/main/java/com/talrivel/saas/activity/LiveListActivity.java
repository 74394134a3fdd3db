/*
 * Hosts a LiveListFragment created with false in its content container and lets that fragment veto
 * leaving the screen. Both the back button and every key press ask canBack first, and while it
 * returns false the activity stays open.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.LiveListFragment;

public class LiveListActivity extends BaseActivity {

    private LiveListFragment liveListFragment;

    @Override
    protected void initData() {
        liveListFragment = (LiveListFragment) getSupportFragmentManager().findFragmentById(R.id.live_list_fragment_content);
        if (liveListFragment == null) {
            liveListFragment = LiveListFragment.create(false);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.live_list_fragment_content, liveListFragment);
            ft.commit();
        }
        findViewById(R.id.live_List_back).setOnClickListener(view -> {
            if (liveListFragment != null && !liveListFragment.canBack()) {
                return;
            }
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for any key code while canBack is false, so the event never reaches the
        // base class handling.
        if (liveListFragment != null && !liveListFragment.canBack()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
