/*
 * The user's exam records, newest first, from the exam tab, the MY tab and the report. Each row
 * (ExamHistoricalAdapter) offers by its state: go on with an unfinished record, self-mark a record
 * that waits for it, or open the report (with the analysis) and start the paper again.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.saas.exam.contract.ExamMyHistoryContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.saas.util.Constant;

import java.util.List;

public class ExamMyHistoryActivity extends ExamListActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity, ExamMyHistoryEntity.EntityBean.ListBean> implements ExamMyHistoryContract.View {
    private final ExamHistoricalAdapter adapter = new ExamHistoricalAdapter();

    @Override
    public ExamMyHistoryPresenter getPresenter() {
        return new ExamMyHistoryPresenter();
    }

    @Override
    protected void initView() {
        // Load-more increments currentPage before asking; if the request fails, showPage puts it
        // back to the last page that loaded.
        initList("练习记录", adapter, () -> mPresenter.getExamHistory(1, 0, ++currentPage));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            ExamMyHistoryEntity.EntityBean.ListBean item = adapter.getItem(position);
            // getItem gives null for a position outside the data, so such a tap is ignored.
            if (item == null) return;
            // The record id and type go only to the report and self-mark screens; continue and
            // again use the id directly.
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_RECORD_ID, item.getId());
            bundle.putInt(Constant.EXAM_TYPE_KEY, item.getType());
            switch (v.getId()) {
                case R.id.item_exam_history_continue:
                    ExamBeginAcitivity.start(this, item.getId(), false);
                    break;
                case R.id.item_exam_history_again:
                    // The presenter's new paper comes back in showExam.
                    mPresenter.startAgainExam(item.getId());
                    break;
                case R.id.item_exam_history_parsing:
                    startActivity(ExamExerciseReportActivity.class, bundle);
                    break;
                case R.id.item_exam_history_self:
                    startActivity(SelfEvaluationActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page on each return, so a record finished or self-marked
        // elsewhere shows its new state.
        initData();
    }

    @Override
    protected void initData() {
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        currentPage = 1;
        refreshLayout.setRefreshing(true);
        mPresenter.getExamHistory(1, 0, currentPage);
    }

    @Override
    public void setHistory(boolean success, String msg, List<ExamMyHistoryEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        showPage(success, msg, list, hasNextPage, "暂无练习记录");
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // Opens the paper created by startAgainExam.
        ExamBeginAcitivity.start(this, entity.getEntity());
    }
}
