/*
 * Hosts two tabs, a mistake book (ErrorFragment) and a collection book (CollectionFragment), in a
 * ViewPager linked to a SlidingTabLayout. Both fragments receive the same Bundle, which carries
 * the lastSelectSubjectIds string from the launching intent. The intent's collection flag chooses
 * which tab is shown first. The back view only finishes the activity.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.fragment.CollectionFragment;
import com.talrivel.saas.exam.fragment.ErrorFragment;

import java.util.ArrayList;
import java.util.List;

public class ErrorAndCollectionActivity extends BaseActivity {
    @BindView(R.id.error_collection_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.error_collection_view_pager)
    ViewPager viewPager;

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_and_collection;
    }

    @Override
    protected void initData() {
        findViewById(R.id.error_collection_back).setOnClickListener(view -> finish());
        initTab();
    }

    /**
     * Titles and fragments are added in matching order, so index 0 is the error tab and index 1
     * the collection tab; the adapter reads both lists by position.
     */
    private void initTab() {
        List<String> titles = new ArrayList<>();
        titles.add("错题本");
        titles.add("收藏本");
        List<Fragment> fragments = new ArrayList<>();
        // 上一次选择的科目
        String lastSelectSubjectIds = getIntent().getStringExtra("lastSelectSubjectIds");
        // One Bundle instance is shared by both fragments; if the extra is missing, a null string
        // is put into it as is.
        Bundle bundle = new Bundle();
        bundle.putString("lastSelectSubjectIds", lastSelectSubjectIds);
        ErrorFragment errorFragment = new ErrorFragment();
        CollectionFragment collectionFragment = new CollectionFragment();
        errorFragment.setArguments(bundle);
        collectionFragment.setArguments(bundle);
        fragments.add(errorFragment);
        fragments.add(collectionFragment);
        // getItem hands back the instances built above rather than creating new ones, and the
        // count always follows the fragment list, here 2.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab strip is linked only after the adapter is set, so it has pages and titles to
        // show.
        tabLayout.setViewPager(viewPager);

        // 从收藏列表点进来
        if (getIntent().getBooleanExtra("collection", false)) {
            // Index 1 is the collection tab, given the order of the lists above; without the flag
            // the pager stays on index 0, the error tab.
            viewPager.setCurrentItem(1);
        }
    }

}
