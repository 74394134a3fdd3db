/*
 * Shows reward records in two tabs, one RewardRecordFragment per tab, under a header that extends
 * behind a transparent status bar. start() picks the first tab through the POSITION extra. The
 * total row is visible only on tab 0. setTotal is the public entry that writes the amount into it.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.RewardRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordActivity extends BaseActivity {

    /**
     * RewardActivity passes TYPE_OUT, which is 1, and so opens the second tab.
     */
    public static final int TYPE_IN = 0;
    public static final int TYPE_OUT = 1;
    ImageView topImage;
    LinearLayout top;
    LinearLayout total;
    ImageView back;
    TextView totalAmount;
    SlidingTabLayout tabLayout;
    ViewPager viewpager;
    private int position = 0;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context,RewardRecordActivity.class);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
        // Makes the header image taller by the status bar height and pads the header row by the
        // same amount, so its content sits below the transparent bar.
        layoutParams.height = layoutParams.height + getStatusBarHeight();
        topImage.setLayoutParams(layoutParams);
        top.setPadding(0, getStatusBarHeight(), 0, 0);
        position = getIntent().getIntExtra("POSITION", 0);
        back.setOnClickListener(v->finish());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("获得打赏");
        titles.add("我的打赏");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RewardRecordFragment.create(0));
        fragments.add(RewardRecordFragment.create(1));
        viewpager.setAdapter(new StudyTabFragmentAdapter(getSupportFragmentManager(),fragments,titles));
        // A limit equal to the page count keeps both fragments alive when the user switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewpager);
        // Added before setCurrentItem, so a start on tab 1 fires this callback and hides the total
        // row.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab 0 shows the total row and every other tab hides it.
                if (position == 0) {
                    total.setVisibility(View.VISIBLE);
                } else {
                    total.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With position 0 the pager is already on that page, so no callback fires and the total
        // row keeps its layout visibility.
        viewpager.setCurrentItem(position);
    }
    public void setTotal(String money) {
        // Adds the ¥ sign in front of the given text, so "12.5" shows as "¥12.5".
        totalAmount.setText(String.format("¥%s", money));
    }
    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record;
    }
}
