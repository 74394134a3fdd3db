/*
 * Gathers every question of a finished exam record, page by page, then opens the analysis screen
 * in evaluation mode. initData closes ExamBeginAcitivity and reads the record id, exam type and
 * plan flag from the intent. A tap on the evaluation button calls onViewClicked, which requests
 * the current page. Each successful page in setExamQuestion is added to the list and triggers the
 * next request. After the last page, the whole list is posted as a sticky event and this screen
 * finishes.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ExamReportContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.exam.presenter.ExamReportPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.UsualDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类注释：自我评估
 */
public class SelfEvaluationActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View {

    private ExamReportPresenter examReportPresenter;

    private SelfEvaluationEntity datas;
    private int recordId;
    private int examType;
    private boolean isPlan;
    /**
     * Page index sent to getExamQuestion. It starts at 1 and goes up by one after each page until
     * it reaches the page count.
     */
    private int pagerCurrentPage = 1;

    private List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList;

    /**
     * Collects questions across pages. It is passed to the next screen through EventBus, not
     * through the Bundle.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_self_evaluation);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    protected void initData() {
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        // Relies on getPresenter having already created examReportPresenter.
        examReportPresenter.attachView(this, this);
        RichText.initCacheDir(this);
        // A missing extra yields 0, and that 0 is passed unchanged to getExamQuestion.
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity datas) {
        this.datas = datas;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showExam(CreateCustomExamEntity datas) {

    }

    public void onViewClicked() {
        // Starts the paging chain from the page pagerCurrentPage holds; replies come back in
        // setExamQuestion.
        examReportPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity data, boolean whether, String message) {
        // On failure a dialog shows the server message, an outside tap does not close it, its OK
        // button has no action, and no further page is requested.
        if (!whether) {
            UsualDialog tipsDailog = new UsualDialog();
            //设置提示的内容
            tipsDailog.setMessage(message);
            //设置back返回键的响应
            tipsDailog.setOnKeyBack(false);
            //设置点击dialog外是否消失
            tipsDailog.setCanceledOnTouchOutside(false);
            //设置确定按钮的颜色
            tipsDailog.setPositiveColor(R.color.main_color);
            //设置确定按钮的事件
            tipsDailog.setOnPositiveClickListener("确定", null);
            tipsDailog.show(getSupportFragmentManager(), "UsualDialog");
        } else {
            // Example: with getPages() equal to 3, pages 1 and 2 each add their list and request
            // the next page. Page 3 fails the check, so the list from all three pages is posted
            // and the analysis screen opens.
            questionData.addAll(data.getEntity().getList());
            if (pagerCurrentPage < data.getEntity().getPages()) {
                pagerCurrentPage = pagerCurrentPage + 1;
                examReportPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
            } else {
                Bundle bundle = new Bundle();
                // Posted sticky, and before startActivity, so a subscriber that registers later
                // still receives the list.
                EventBus.getDefault().postSticky(new DataEvent(questionData));
                bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
                bundle.putBoolean("isPlan", isPlan);
                startActivity(ExamAnalysisActivity.class, bundle);
                showContentView();
                this.finish();
            }
        }
    }
}
