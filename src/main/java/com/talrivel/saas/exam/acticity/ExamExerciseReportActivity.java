/*
 * Shows the result report for one exam record and lets the user redo it, open the history, or open
 * the analysis of one question. initData reads the record id and exam type from the intent,
 * requests the report and adjusts the labels for that type. showDataSuccess fills in the scores,
 * time, knowledge points and a six-column grid of per-question score cells. Tapping a cell loads
 * every question page one request at a time, then posts the collected list as a sticky event and
 * opens ExamAnalysisActivity at that question.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamReportAdapter;
import com.talrivel.saas.exam.contract.ExamReportContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.exam.presenter.ExamReportPresenter;
import com.talrivel.saas.exam.view.CompletedView;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.MathUtils;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.widget.UsualDialog;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：练习报告
 */
public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {

    TextView backToDetail;
    TextView examReportTitleName;
    CompletedView tasksView;
    TextView examReportRightCount;
    TextView examReportTime;
    TextView examReportUserScore;
    TextView examReportSites;
    TextView examReportRecord;
    RecyclerView examReportRecyclerView;
    TextView examReportPercent;
    TextView examReportAgainTv;
    View examReportUserScoreLine;
    TextView examExamFlag;
    TextView examPercentFlag;

    private ExamReportPresenter examReportPresenter;
    /**
     * Values 1 to 4 choose the labels and the retry action. Any other value keeps the layout
     * defaults and makes the retry text do nothing.
     */
    private int examType;
    /**
     * Set from the intent, then overwritten with the record id returned in showDataSuccess. It is
     * used for reloading, redoing and fetching questions.
     */
    private int recordId;
    private SelfEvaluationEntity datas;
    /**
     * Collects question pages across successive setExamQuestion calls; it is cleared on each cell
     * tap.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    private boolean isAnalysisFrom;
    private boolean isPlan;
    /**
     * Zero-based index of the tapped cell.
     */
    private int pos;
    /**
     * The next one-based page to request.
     */
    private int pagerCurrentPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Requests the report again for the stored record id.
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @Override
    public ExamReportPresenter getPresenter() {
        return examReportPresenter = new ExamReportPresenter(this);
    }

    @Override
    protected void initView() {
        examReportPresenter.attachView(this,this);
        // Six cells per row. Both scroll directions are disabled, so the list lays out all its
        // cells and never scrolls itself.
        examReportRecyclerView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Sets up the RichText cache before showDataSuccess renders with it; the matching release
        // is in unRegisterSomething.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initData() {

        isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);
        isPlan = getIntent().getBooleanExtra("isPlan",false);
        // The id is stored from the intent in both branches. When not coming from the analysis
        // screen, any open ExamBeginAcitivity is also finished, so going back from the report does
        // not reach the exam screen.
        if (isAnalysisFrom) {
            // A missing extra sends "0".
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        } else {
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }

        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        changeReportUI(examType);//根据不同的功能界面处理视图相关效果
        // Plan mode shows the back-to-detail button and hides the history and retry entries.
        if(isPlan){
            backToDetail.setVisibility(View.VISIBLE);
            examReportRecord.setVisibility(View.GONE);
            examReportAgainTv.setVisibility(View.GONE);
        }
        backToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the analysis screen as well as this one, so the user lands on whatever
                // lies below both.
                AppManager.getAppManager().finishActivity(ExamAnalysisActivity.class);
                finish();
            }
        });
    }

    /**
     * 根据考试类型修改报告页面
     *
     * @param examType
     */
    private void changeReportUI(int examType) {
        // Type 1 sets the exam title, the retry text and the "得分"/"分" labels. Types 2 and 3 only
        // show the score row. Type 4 sets the free-test retry text. Other values change nothing.
        switch (examType) {
            case 1:
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setText("分");
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);
                break;
            case 4:
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScore.setVisibility(View.VISIBLE);
                examReportUserScoreLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        this.datas = data;
        SelfEvaluationEntity.EntityBean.ExamRecordBean examRecord = data.getEntity().getExamRecord();
        // Taken from the returned record, so later actions use this id in both branches.
        recordId = data.getEntity().getExamRecord().getId();
        examReportTitleName.setText("[" + examRecord.getName() + "]报告");
        if (examType == 1) {
            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        } else {
            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        }
        // The int cast truncates, so an accuracy of 87.6 gives progress 87.
        tasksView.setProgress((int) examRecord.getAccuracy());
        // The exam time is multiplied by 1000 before formatting; for example, 90 becomes 90000.
        examReportTime.setText(TimeUtils.formateDuration(examRecord.getExamTime() * 1000));
        examReportRightCount.setText(String.valueOf(examRecord.getRightNum()));

        // The map's values are joined one per line in insertion order and the keys are ignored. A
        // null or empty map leaves examReportSites unchanged.
        LinkedHashMap<String, String> allPointMap = examRecord.getAllPointMap();
        if (null != allPointMap && !allPointMap.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : allPointMap.entrySet()) {
                builder.append(entry.getValue());
                builder.append("\n");
            }
            RichText.from(builder.toString()).into(examReportSites);
        }

        // One cell per card entry, carrying only the question score and the user's score. The cell
        // index follows the card order, which onItemClick uses as the question position.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList = data.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> reportQuestion = new ArrayList<>();
        for (int i = 0; i < cardDataList.size(); i++) {
            ExamReportQuestionEntity examReportQuestionEntity = new ExamReportQuestionEntity();
            examReportQuestionEntity.setScore(cardDataList.get(i).getQuestionScore());
            examReportQuestionEntity.setUserScore(cardDataList.get(i).getUserScore());
            reportQuestion.add(examReportQuestionEntity);
        }

        ExamReportAdapter adapter = new ExamReportAdapter(R.layout.item_exam_report_option, reportQuestion);
        // Each successful load builds a new adapter that replaces the previous one.
        adapter.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showDataError(String errorStr) {
        showShortToast(errorStr);
    }

    @Override
    public void unRegisterSomething() {
        // Releases the RichText resources set up in initView.
        RichText.recycle();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This button redoes the record for every exam type, while exam_report_again_tv acts
            // according to examType.
            case R.id.exam_report_again://重做试卷
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.exam_report_again_tv:
                examTypeClick();
                break;
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_record:
                // Opens the history and closes the report.
                startActivity(ExamMyHistoryActivity.class);
                finish();
                break;
        }
    }

    private void examTypeClick() {
        // Types 2 and 3 redo through the presenter, which answers in showExam. Type 1 opens
        // ExamRealTopicTestActivity and type 4 opens ExamFreeTestPaperActivity, each closing the
        // report. Other types do nothing.
        switch(examType){
            case 2:
            case 3:
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case 1:
                startActivity(ExamRealTopicTestActivity.class);
                finish();
                break;
            case 4:
                startActivity(ExamFreeTestPaperActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // For example, tapping the third cell sets pos to 2, restarts at page 1 with an empty
        // list, and later opens the analysis at index 3.
        this.pos = pos;
        pagerCurrentPage = 1;
        questionData.clear();
        mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity entity,boolean result, String msg) {
        // On failure the dialog shows msg and is set not to close from the back key or an outside
        // tap. Pages collected before the failure stay until the next tap clears them.
        if(!result){
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage(msg);
            usualDialog.setOnKeyBack(false);
            usualDialog.setCanceledOnTouchOutside(false);
            usualDialog.setPositiveColor(R.color.main_color);
            usualDialog.setOnPositiveClickListener("确定", null);
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
        }else {
            questionData.addAll(entity.getEntity().getList());
            // With 3 pages, requests go out for pages 1, 2 and 3, each appending its list. After
            // page 3, 3 < 3 is false, so the analysis opens. With 0 or 1 pages it opens after the
            // first response.
            if(pagerCurrentPage<entity.getEntity().getPages()){
                pagerCurrentPage++;
                mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
            }else {
                Bundle bundle = new Bundle();
                // Posted as sticky so the analysis screen can read the list after it starts. The
                // bundle carries the one-based index of the tapped question.
                EventBus.getDefault().postSticky(new DataEvent(questionData));
                bundle.putInt(Constant.EXAM_QUESTION_INDEX, pos+1);//题目的位置
                bundle.putInt(Constant.EXAM_TYPE_KEY, examType);//答题的考试类型
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                startActivity(ExamAnalysisActivity.class, bundle);
            }

        }

    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // A redo produced a new exam; it is opened and the report closes.
        ExamBeginAcitivity.start(this,entity.getEntity());
        finish();
    }
}
