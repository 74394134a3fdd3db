/*
 * Knowledge-point practice of a subject, opened from the exam tab and the subject list with the
 * chosen subject ids. Lists the subject's knowledge points with their question counts; a point
 * opens BeginExamDialog (exam or practice mode, leave out questions done before, 30 / 60 / all
 * questions) and the practice made from it opens in ExamBeginAcitivity.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.presenter.ExamSitesPresenter;
import com.talrivel.saas.exam.view.BeginExamDialog;

import java.util.List;

/**
 * Lists the knowledge points of the chosen subjects from one request; subjectIds is kept for the
 * practice request made from a point.
 */
public class ExamPracticeActivity extends ExamListActivity<ExamSitesPresenter, ExamSelectSubject, ExamSitesEntity.EntityBean> implements ExamSitesContract.View {
    private String subjectIds;
    private final BaseQuickAdapter<ExamSitesEntity.EntityBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<ExamSitesEntity.EntityBean, BaseViewHolder>(R.layout.item_exam_row) {
                @Override
                protected void convert(BaseViewHolder helper, ExamSitesEntity.EntityBean item) {
                    helper.setText(R.id.item_row_title, item.getName())
                            .setText(R.id.item_row_info, "共" + item.getQuestionCount() + "道题")
                            .setText(R.id.item_row_action, "去练习");
                }
            };

    public static void start(Context context, String subjectIds) {
        context.startActivity(new Intent(context, ExamPracticeActivity.class).putExtra("subjectIds", subjectIds));
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        return new ExamSitesPresenter(this);
    }

    @Override
    protected void initView() {
        // No paging callback is given: getTestSite takes no page number, and all points arrive at
        // once in setTestSite.
        initList("考点练习", adapter, null);
        adapter.setOnItemClickListener((a, v, position) -> {
            ExamSitesEntity.EntityBean point = adapter.getItem(position);
            if (point == null) return;
            // A point with no questions stops here with a toast, so the dialog is never opened for
            // an empty pool.
            if (point.getQuestionCount() == 0) {
                showShortToast("该考点暂无试题");
                return;
            }
            BeginExamDialog dialog = new BeginExamDialog();
            dialog.setPointExam(true);
            // Hands the dialog the point's question count as its total before it is shown.
            dialog.putTotalCount(point.getQuestionCount());
            // The dialog's mode, skip-done flag and count go straight to startPointExam with the
            // point id as text; the practice built from them arrives in showExam.
            dialog.setOnBeginListener((mode, checked, count) ->
                    mPresenter.startPointExam(String.valueOf(point.getId()), subjectIds, mode, checked, count));
            dialog.show(getSupportFragmentManager(), "BeginExamDialog");
        });
    }

    @Override
    protected void initData() {
        // The click handler reads subjectIds only when tapped, so it uses the value stored here.
        subjectIds = getIntent().getStringExtra("subjectIds");
        mPresenter.getTestSite(subjectIds);
    }

    @Override
    public void setTestSite(boolean success, String msg, List<ExamSitesEntity.EntityBean> points) {
        // The refresh indicator stops in every outcome, failure included.
        refreshLayout.setRefreshing(false);
        if (!success) {
            showShortToast(msg);
        } else if (points.isEmpty()) {
            showEmptyView("该科目暂无考点");
        } else {
            adapter.setNewData(points);
        }
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // Only the entity inside the response is passed on to the exam screen.
        ExamBeginAcitivity.start(this, entity.getEntity());
    }
}
