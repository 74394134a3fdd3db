/*
 * My questions (the MY tab's myAnswer item): tabs for the questions I asked, answered and
 * watched, each a MyQuestionFragment of that kind (queryType 1, 2, 3) that pages its list and
 * opens a question's detail; 问答收益 opens the Q&A earnings (QuestionIncomeActivity).
 */
package com.talrivel.saas.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.fragment.MyQuestionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyQuestionActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.my_question_back).setOnClickListener(v -> finish());
        findViewById(R.id.my_question_income).setOnClickListener(v -> startActivity(QuestionIncomeActivity.class));
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            fragments.add(MyQuestionFragment.create(type));
        }
        ViewPager pager = findViewById(R.id.my_question_pager);
        pager.setAdapter(new StudyTabFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("我的提问", "我的回答", "我的围观")));
        ((SlidingTabLayout) findViewById(R.id.my_question_tab)).setViewPager(pager);
    }

    @Override
    protected void initData() {
    }
}
