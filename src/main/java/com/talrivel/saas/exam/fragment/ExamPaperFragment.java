/*
 * Supplies BaseFragment with the fragment_exam_paper_layout resource and returns 0 from
 * injectTarget; its retry, view and data hooks have empty bodies.
 */
package com.talrivel.saas.exam.fragment;

import android.os.Bundle;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;

public class ExamPaperFragment extends BaseFragment {

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_paper_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
