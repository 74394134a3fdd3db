/*
 * The exam plans (考试安排) open to the user, from the exam tab: each plan's name, time and state.
 * A plan not signed up for offers "报名"; during its time a signed-up plan starts its paper (or goes
 * on with the unfinished record) in ExamBeginAcitivity; a plan whose exam is handed in, or an ended
 * one, shows the score. The list reloads when an exam of a plan is handed in or left
 * (UpdatePlanStatus).
 */
package com.talrivel.saas.exam.acticity;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.contract.ExamPlanContract;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.UpdatePlanStatus;
import com.talrivel.saas.exam.presenter.ExamPlanPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Paged list of exam plans; the label a row shows and the action its tap takes come from the same
 * checks in the same order, so the two agree.
 */
public class ExamPlanActivity extends ExamListActivity<ExamPlanPresenter, ExamPlanEntity, ExamPlanEntity.EntityBean.ListBean> implements ExamPlanContract.View {
    /**
     * Each row shows the plan name, its start-to-end time and the label picked by action(item).
     */
    private final BaseQuickAdapter<ExamPlanEntity.EntityBean.ListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<ExamPlanEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_exam_row) {
                @Override
                protected void convert(BaseViewHolder helper, ExamPlanEntity.EntityBean.ListBean item) {
                    helper.setText(R.id.item_row_title, item.getName())
                            .setText(R.id.item_row_info, "考试时间：" + item.getStartTime() + " ~ " + item.getEndTime())
                            .setText(R.id.item_row_action, action(item));
                }
            };

    /**
     * Picks the row label by the first case that matches. A state of 2 or any score gives the
     * result: score "86" gives "得分：86", and an ended plan with no score gives "已结束". After that, a
     * plan not signed up gives "报名", state 0 gives "未开始", and a record id above 0 gives "继续考试",
     * else "开始考试".
     */
    private static String action(ExamPlanEntity.EntityBean.ListBean item) {
        if (item.getState() == 2 || !TextUtils.isEmpty(item.getUserScore())) {
            return TextUtils.isEmpty(item.getUserScore()) ? "已结束" : "得分：" + item.getUserScore();
        }
        if (!item.isRespond()) return "报名";
        if (item.getState() == 0) return "未开始";
        return item.getRecordId() > 0 ? "继续考试" : "开始考试";
    }

    @Override
    public ExamPlanPresenter getPresenter() {
        return new ExamPlanPresenter();
    }

    @Override
    protected void initView() {
        // The load-more callback raises currentPage before the request, so after page 1 the next
        // request asks for page 2.
        initList("考试安排", adapter, () -> mPresenter.getExamPlan("", "", "", "", ++currentPage));
        adapter.setOnItemClickListener((a, v, position) -> {
            ExamPlanEntity.EntityBean.ListBean plan = adapter.getItem(position);
            // Same checks and order as action(): a tap on a finished or scored plan does nothing,
            // so only rows with a live action react.
            if (plan == null || plan.getState() == 2 || !TextUtils.isEmpty(plan.getUserScore())) return;
            if (!plan.isRespond()) {
                // Signing up answers in respondExamPlanResult, which reloads the list from page 1
                // on success.
                mPresenter.respondExamPlan(plan.getId(), 0);
            } else if (plan.getState() == 0) {
                showShortToast("考试尚未开始");
            } else if (plan.getRecordId() > 0) {
                // A plan with an existing record resumes it rather than starting anew; both paths
                // open ExamBeginAcitivity through examPlanStart.
                mPresenter.continueExamPlan(plan.getId(), position, false);
            } else {
                mPresenter.startExamPlan(plan.getId(), position, 1);
            }
        });
    }

    @Override
    protected void initData() {
        // Resets to the first page before the request; later pages come only from the load-more
        // callback.
        currentPage = 1;
        refreshLayout.setRefreshing(true);
        mPresenter.getExamPlan("", "", "", "", currentPage);
    }

    @Override
    public void setExamPlan(boolean isReady, String message, List<ExamPlanEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        showPage(isReady, message, list, hasNextPage, "暂无考试安排");
    }

    @Override
    public void respondExamPlanResult(boolean isReady, String message, int examPlanId) {
        // On failure only the server message shows; on success a fixed toast shows and the list
        // reloads from the first page.
        showShortToast(isReady ? "报名成功" : message);
        if (isReady) initData();
    }

    @Override
    public void examPlanStart(boolean isReady, String message, int examRecordId) {
        if (isReady) {
            ExamBeginAcitivity.start(this, examRecordId, true);
        } else {
            showShortToast(message);
        }
    }

    @Override
    public void examPlanContinue(boolean isReady, String message, int examRecordId, boolean isMoni) {
        // Continuing opens the returned record exactly as a new start does.
        examPlanStart(isReady, message, examRecordId);
    }

    /**
     * Runs on the main thread because it reloads the list and shows the refresh indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanStatus(UpdatePlanStatus status) {
        initData();
    }
}
