/*
 * My classes (the MY tab's myClass item): a title bar over MyClassroomFragment, which pages the
 * classes the user joined and opens a class's detail.
 */
package com.talrivel.saas.community.activity;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.fragment.MyClassroomFragment;

public class MyClassroomActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_classroom;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_classroom_container);
    }

    @Override
    protected void initView() {
        findViewById(R.id.my_classroom_back).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction().replace(R.id.my_classroom_container, new MyClassroomFragment()).commit();
    }

    @Override
    protected void initData() {
    }
}
