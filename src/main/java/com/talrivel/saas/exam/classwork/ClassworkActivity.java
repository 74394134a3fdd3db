/*
 * Homework list screen with three tabs (all, done, undone), each a ClassworkFragment made with its
 * own state filter, under a header that shows completed and total counts. The counts come from
 * ClassworkPresenter through setClassworkCount. They are requested once in initData, and again
 * through refreshCount whenever a tab reloads its first page. View fields are filled by
 * ClassworkActivity_ViewBinding.
 */
package com.talrivel.saas.exam.classwork;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ClassworkContract;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.presenter.ClassworkPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 作业列表
 */
public class ClassworkActivity extends BaseActivity<ClassworkPresenter, ClassworkEntity> implements ClassworkContract.View {
    /**
     * Launches this screen; it needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClassworkActivity.class);
        context.startActivity(intent);
    }

    /**
     * Package-private so ClassworkActivity_ViewBinding can assign them.
     */
    ImageView back;
    TextView completeCount;
    TextView allCount;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public ClassworkPresenter getPresenter() {
        return new ClassworkPresenter();
    }

    @Override
    protected void initView() {
        // Attaching must come before any presenter request, including the ones the tab fragments
        // trigger through refreshCount.
        mPresenter.attachView(this, this);

        back.setOnClickListener(v -> finish());
        List<String> titleList = new ArrayList<>();
        titleList.add("全部作业");
        titleList.add("已完成");
        titleList.add("未完成");
        // Fragments are added in the same order as titleList, so each tab title sits with the
        // fragment of the matching state.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ClassworkFragment.create(ClassworkFragment.STATE_ALL));
        fragmentList.add(ClassworkFragment.create(ClassworkFragment.STATE_DONE));
        fragmentList.add(ClassworkFragment.create(ClassworkFragment.STATE_UNDONE));
        viewPager.setAdapter(new StudyTabFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
        mPresenter.getClassworkCount();
    }

    @Override
    public void setClassworkCount(boolean success, String message, String completed, String total) {
        completeCount.setText(completed);
        allCount.setText(total);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classwork_layout;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Called by ClassworkFragment on every first-page load, so the header counts follow list
     * refreshes.
     */
    public void refreshCount() {
        mPresenter.getClassworkCount();
    }
}
