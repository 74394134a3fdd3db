/*
 * Presenter of the exam plans (ExamPlanActivity): pages of the plans open to the user (setExamPlan),
 * signing up for one (respondExamPlan), and starting or going on with its paper. examPlanStart and
 * examPlanContinue carry the id of the exam record to open; refusals (not signed up, outside the
 * plan's time, no attempts left) come back with isReady false and the server's message.
 */
package com.talrivel.saas.exam.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamPlanContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.model.ExamBeginModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;

public class ExamPlanPresenter extends BasePresenter<ExamPlanContract.View> implements ExamPlanContract.Presenter {
    private static final String NET_ERROR = "网络连接异常,请稍后重试";
    private final ExamBeginModel mModel = new ExamBeginModel();

    /** sort and type are not offered by the plan list; status "" for every plan. */
    @Override
    public void getExamPlan(String keyword, String sort, String type, String status, int currentPage) {
        addSubscription(mModel.getExamPlan(keyword, status, currentPage).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                mView.setExamPlan(true, e.getMessage(), e.getEntity().getList(), e.getEntity().isHasNextPage());
            } else {
                mView.setExamPlan(false, e.getMessage(), null, false);
            }
        }, t -> mView.setExamPlan(false, NET_ERROR, null, false)));
    }

    @Override
    public void respondExamPlan(int examPlanId, int examKind) {
        addSubscription(mModel.respondExamPlan(examPlanId).subscribe(
                e -> mView.respondExamPlanResult(e.isSuccess(), e.getMessage(), examPlanId),
                t -> mView.respondExamPlanResult(false, NET_ERROR, examPlanId)));
    }

    @Override
    public void startExamPlan(int examPlanId, int postion, int examPlanType) {
        open(mModel.startExamPlan(examPlanId, examPlanType), (ok, e) -> mView.examPlanStart(ok, e == null ? NET_ERROR : e.getMessage(), ok ? e.getEntity().getId() : 0));
    }

    @Override
    public void continueExamPlan(int examPlanId, int postion, boolean isNew) {
        open(mModel.continueExamPlan(examPlanId), (ok, e) -> mView.examPlanContinue(ok, e == null ? NET_ERROR : e.getMessage(), ok ? e.getEntity().getId() : 0, isNew));
    }

    private void open(Observable<CreateCustomExamEntity> request, BiConsumer<Boolean, CreateCustomExamEntity> then) {
        mView.showLoadingView();
        addSubscription(request.subscribe(e -> {
            mView.showContentView();
            then.accept(e.isSuccess() && e.getEntity() != null, e);
        }, t -> {
            mView.showContentView();
            then.accept(false, null);
        }));
    }
}
