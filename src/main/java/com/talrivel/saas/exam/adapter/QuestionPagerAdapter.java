/*
 * One page per question fragment for the exam screen (exam.v2.ExamActivity); pages are kept as
 * state so a long paper does not hold every view at once.
 */
package com.talrivel.saas.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
