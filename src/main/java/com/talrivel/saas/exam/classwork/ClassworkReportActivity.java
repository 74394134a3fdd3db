/*
 * Shows the score report for one classwork and opens the question analysis from it. On start it
 * asks the presenter for the result of the classwork id taken from the intent. setClassworkResult
 * then fills the score, the rank sentence and the answer-card list, and keeps examType and
 * examRecordId for later requests. A card tap or the check button starts a paged fetch of
 * analyses. setClassworkParse requests page after page, collecting into parseData, and after the
 * last page posts the list as a sticky event and opens ExamAnalysisActivity.
 */
package com.talrivel.saas.exam.classwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.adapter.ClassworkReportAdapter;
import com.talrivel.saas.exam.contract.ClassworkContract;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.presenter.ClassworkPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description 作业--考试分数报告界面
 */

public class ClassworkReportActivity extends BaseActivity<ClassworkPresenter, ClassworkEntity> implements ClassworkContract.View {
    TextView reportSource;
    TextView reportRank;
    RecyclerView listview;
    private int classworkId;
    private ClassworkReportAdapter listAdapter;
    /**
     * Paging state for the analysis fetch, shared by both click paths and setClassworkParse; every
     * new fetch resets it to page 1 and an empty list.
     */
    private int parseCurrentPage = 1;
    private final List<ExamQuestionEntity.EntityBean.ListBean> parseData = new ArrayList<>();
    /**
     * Both stay 0 until a successful setClassworkResult, so a check click before that sends zeros
     * to the presenter.
     */
    private int examRecordId, examType;

    /**
     * Puts the id under "CLASSWORK_ID", the key initView reads back; a missing extra gives 0.
     */
    public static void start(Context context, int classworkId) {
        Intent intent = new Intent(context, ClassworkReportActivity.class);
        intent.putExtra("CLASSWORK_ID", classworkId);
        context.startActivity(intent);
    }
    @Override
    protected View injectTarget() {
        return findViewById(R.id.classwork_report_content);
    }

    @Override
    public ClassworkPresenter getPresenter() {
        return new ClassworkPresenter();
    }

    @Override
    protected void initView() {
        // The view must be attached before initData, which calls the presenter straight away.
        mPresenter.attachView(this, this);
        classworkId = getIntent().getIntExtra("CLASSWORK_ID", 0);
        listAdapter = new ClassworkReportAdapter();
        listview.setAdapter(listAdapter);
        // The tapped position becomes the question index the analysis opens at. Resetting the page
        // and the list first keeps pages from an earlier fetch out of the new one.
        listAdapter.setOnItemClickListener(((adapter, view, position) -> {
            parseCurrentPage = 1;
            parseData.clear();
            mPresenter.getClassworkParse(examType, examRecordId, parseCurrentPage, position);
        }));
    }

    @Override
    protected void initData() {
        mPresenter.getClassworkResult(classworkId);
    }

    @Override
    protected void reloadActivity() {
        // Reload repeats the same result request, so the list and the texts are replaced, not
        // added to.
        mPresenter.getClassworkResult(classworkId);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classwork_report_back:
                finish();
                break;
            case R.id.classwork_report_check:
                parseCurrentPage = 1;
                parseData.clear();
                // The check button always opens the analysis at index 0, the first question.
                mPresenter.getClassworkParse(examType, examRecordId, parseCurrentPage, 0);
                break;
        }
    }

    @Override
    public void setClassworkResult(boolean isReady, String message, List<ClassworkEntity.CardMapBean.CardDataListBean> data, String source, String rank, int examType, int examRecordId) {
        if (isReady) {
            this.examType = examType;
            this.examRecordId = examRecordId;
            listAdapter.setNewData(data);
            reportSource.setText(source);
            // rank is inserted into the sentence as it comes, so an empty or null rank shows up in
            // the text as is.
            reportRank.setText(String.format("本次作业你只比同班第一名少%s分", rank));
        }
    }

    @Override
    public void setClassworkParse(boolean isReady, String message, ExamQuestionEntity entity, int examType, int examRecordId, int questionIndex) {
        if (isReady) {
            // Each page is appended before the page check. With getPages() = 3 the callback
            // requests pages 2 and 3, and only on page 3 does it fall through to open the
            // analysis. With 0 or 1 pages the first reply opens it at once.
            parseData.addAll(entity.getEntity().getList());
            if (parseCurrentPage < entity.getEntity().getPages()) {
                parseCurrentPage += 1;
                mPresenter.getClassworkParse(examType, examRecordId, parseCurrentPage, questionIndex);
            } else {
                // Sticky, so the analysis screen can pick up the list after it is created.
                EventBus.getDefault().postSticky(new DataEvent(parseData));
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, examRecordId);
                // The index is sent shifted by one, so the item at position 0 is sent as 1.
                bundle.putInt(Constant.EXAM_QUESTION_INDEX, questionIndex + 1);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                bundle.putBoolean("CLASSWORK", true);
                startActivity(ExamAnalysisActivity.class, bundle);
                showContentView();
            }
        } else {
            // A failure on any page only shows the server message. Pages already loaded stay in
            // parseData until the next fetch clears it.
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage(message);
            usualDialog.setOnKeyBack(false);
            usualDialog.setCanceledOnTouchOutside(false);
            usualDialog.setPositiveColor(R.color.main_color);
            usualDialog.setOnPositiveClickListener("确定", null);
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classwork_report_layout;
    }
}
