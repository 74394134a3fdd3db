/*
 * Screen for practising previously wrong questions within one subject. start passes the subjectId
 * as an extra, and initData reads it. Each of the three mode buttons sends that subject and a mode
 * code ("1", "2" or "3") to the presenter, which answers through showErrorExam by opening
 * ExamBeginAcitivity with the created exam. The presenter is created in getPresenter and attached
 * in initView, so getPresenter must run before initView.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ExamErrorTestContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionContentEntity;
import com.talrivel.saas.exam.presenter.ExamErrorTestPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.login.LoginActivity;

/**
 * 类描述：错题练习
 */
public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter,QuestionContentEntity> implements ExamErrorTestContract.View{

    private ExamErrorTestPresenter examErrorTestPresenter;
    private String subjectId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_state_view);
    }

    @Override
    public void showErrorExam(CreateCustomExamEntity entity) {
        // This screen is not finished, so leaving the exam returns here.
        ExamBeginAcitivity.start(this,entity.getEntity());
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(QuestionContentEntity data) {

    }

    @Override
    public void showDataError(String errorStr) {
       showShortToast(errorStr);
    }

    public static void start(Context context,String subjectId) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("subjectId",subjectId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_test;
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        examErrorTestPresenter = new ExamErrorTestPresenter(this);
        return examErrorTestPresenter;
    }

    @Override
    protected void initView() {
        examErrorTestPresenter.attachView(this,this);
    }

    @Override
    protected void initData() {
        // Null when started without the extra; the value is passed to the presenter unchanged.
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    /**
     * Reached through the listeners installed by ExamErrorTestActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_error_test_back:
                finish();
                break;
            case R.id.error_sort:
                // A localUserId equal to Constant.USERDEFAULTID opens LoginActivity instead of
                // starting a practice; the same check guards all three modes.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // The sort button sends mode "1", random sends "2" and high frequency sends
                    // "3".
                    mPresenter.startErrorExam(subjectId,String.valueOf(1));
                }
                break;
            case R.id.error_random:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    mPresenter.startErrorExam(subjectId,String.valueOf(2));
                }
                break;
            case R.id.error_high_frequency:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    mPresenter.startErrorExam(subjectId,String.valueOf(3));
                }
                break;
        }
    }
}
