/*
 * Hosts four community pages in a ViewPager driven by a SlidingTabLayout: picture-and-text topics,
 * short-video topics, hot questions and hot classes. The tabs are built once in initView. initData
 * loads nothing, because each page fragment fetches its own data.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    SlidingTabLayout tabLayout;
    ViewPager viewpager;

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void initView() {
        initTabLayout();
    }

    private void initTabLayout() {
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("图文话题");
        titles.add("短视频话题");
        titles.add("热门问答");
        titles.add("热门班级");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllTopicFragment());
        fragments.add(new GoodTopicFragment());
        fragments.add(new QuestionFragment());
        fragments.add(new ClassroomFragment());
        // The child fragment manager makes the four pages nested fragments of this one.
        StudyTabFragmentAdapter adapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_community;
    }
}
