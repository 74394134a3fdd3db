/*
 * Detail screen for one homework. A header comes from getClassworkDetail, and a paged list of
 * submissions comes from getSubmittedList. A state button starts or continues answering, or opens
 * the report. Pull-to-refresh, load-more and onRestart all go through getData and share
 * currentPage; loads of page 1 also refresh the header.
 */
package com.talrivel.saas.exam.classwork;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.adapter.ClassworkDetailListAdapter;
import com.talrivel.saas.exam.contract.ClassworkContract;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.presenter.ClassworkPresenter;

import java.util.List;

/**
 * @Description: 作业详情
 */
public class ClassworkDetailActivity extends BaseActivity<ClassworkPresenter, ClassworkEntity> implements ClassworkContract.View {
    /**
     * Both ids travel as Intent extras; initView reads a missing one as 0.
     */
    public static void start(Context context, int classworkId, int examId) {
        Intent intent = new Intent(context, ClassworkDetailActivity.class);
        intent.putExtra("CLASSWORK_ID", classworkId);
        intent.putExtra("EXAM_ID", examId);
        context.startActivity(intent);
    }

    private ClassworkDetailListAdapter listAdapter;

    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;
    ImageView back;
    TextView classworkName;
    TextView classworkLimit;
    TextView classworkCount;
    TextView classworkState;
    TextView classworkTips;
    /**
     * Filled from the launching Intent in initView.
     */
    private int classworkId;
    private int examId = 0;
    /**
     * Stays 0 until the detail arrives, and the state button will not start an exam while it is 0.
     */
    private int examRecordId = 0;
    /**
     * 0 until the detail loads, 1 when the homework is unfinished, 2 when it is finished. Only 1
     * and 2 make the state button act.
     */
    private int state;


    /**
     * 1-based page of the submitted list; set back to 1 on pull-to-refresh and rolled back on
     * failure.
     */
    private int currentPage = 1;

    @Override
    public ClassworkPresenter getPresenter() {
        return new ClassworkPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        classworkId = getIntent().getIntExtra("CLASSWORK_ID", 0);
        examId = getIntent().getIntExtra("EXAM_ID", 0);
        back.setOnClickListener(v -> finish());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listAdapter = new ClassworkDetailListAdapter();
        listview.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);
        classworkState.setOnClickListener(v -> {
            // Taps before the detail arrives do nothing, because state is still 0.
            if (state == 1) {
                if (examRecordId > 0) {
                    ExamBeginAcitivity.startFromClasswork(this, examRecordId);
                }
            } else if (state == 2) {
                ClassworkReportActivity.start(this, classworkId);
            }
        });
    }


    @Override
    protected void initData() {
        getData();
    }

    /**
     * Reloads when the user comes back, for example from answering, so the status and list are
     * current. currentPage is reset to 1 so the header and the first page are reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        currentPage = 1;
        getData();
    }

    @Override
    public void setClassworkDetail(boolean success, String message, ClassworkEntity.ExamRecordBean entity) {
        // On failure the header, state and examRecordId keep their previous values.
        if (success) {
            examRecordId = entity.getId();
            classworkName.setText(entity.getName());
            classworkLimit.setText(String.format("%s分钟", entity.getAnswerTime()));
            classworkCount.setText(String.format("%s题", entity.getQuestionCount()));
            classworkTips.setText(String.format("最晚提交时间 %s  超时不可提交", entity.getExamPaper().getEndTime()));
            // Status 2 means finished, and the button opens the analysis. Otherwise an examTime
            // above 0 means answering has begun, so the button reads continue; if not, it reads
            // start. Status 1 with examTime 120 gives "继续答题".
            if (entity.getStatus() == 2) {
                state = 2;
                classworkState.setText("查看解析");
                classworkState.setBackgroundResource(R.drawable.solid_round_classwork_done);
            } else {
                state = 1;
                if (entity.getExamTime() > 0) {
                    classworkState.setText("继续答题");
                    classworkState.setBackgroundResource(R.drawable.solid_round_classwork_progress);
                } else {
                    classworkState.setText("开始答题");
                    classworkState.setBackgroundResource(R.drawable.solid_round_classwork_undone);
                }
            }
        }
    }

    @Override
    public void setSubmittedList(boolean success, String message, List<ClassworkEntity.ListBean> list, boolean hasNext) {
        // The spinner stops whatever the outcome.
        refreshLayout.setRefreshing(false);
        if (success) {
            // Page 1 replaces the list; later pages append to it.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            if (hasNext) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // A failed page is rolled back so the next load-more asks for it again. If page 3
            // fails, currentPage drops to 2 and the retry requests 3.
            currentPage--;
            listAdapter.loadMoreFail();
        }
        // Set after every response so an empty result shows the shared empty layout.
        listAdapter.setEmptyView(R.layout.empty_list_view, listview);
    }

    /**
     * Only page 1 shows the spinner and reloads the header; later pages fetch just the list.
     */
    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
            mPresenter.getClassworkDetail(classworkId);
        }
        mPresenter.getSubmittedList(examId, currentPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classwork_detail_layout;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
