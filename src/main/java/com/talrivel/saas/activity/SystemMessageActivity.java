/*
 * System messages opened from the MY tab (and the home message icon): hosts a
 * SystemMessageFragment with its back button shown, which does all the work.
 */
package com.talrivel.saas.activity;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.SystemMessageFragment;

public class SystemMessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.system_message_fragment_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.system_message_fragment_content, SystemMessageFragment.create(true)).commit();
        }
    }
}
