/*
 * Shown after an exam is handed in for review. When its data is set up it closes any open
 * ExamBeginAcitivity through AppManager. Its only control, exam_i_know, just finishes the screen.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;

public class BackstageReviewActivity extends BaseActivity {

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backstage_review;
    }

    @Override
    protected void initData() {
        /** 关闭答题页面 */
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }

    /**
     * Clicks reach here through the debounced listener set in BackstageReviewActivity_ViewBinding;
     * since the answering page was already closed, finishing does not lead back to it.
     */
    @OnClick(R.id.exam_i_know)
    public void onViewClicked() {
        finish();
    }
}
