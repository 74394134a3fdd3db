/*
 * Loads an exam report, restarts an exam from a report and pages through a report's questions, all
 * for mView. Each method resets the shared static ParameterUtils map, adds the user ID and its own
 * values, and signs the map. It then calls ExamReportModel with those values, subscribes through
 * addSubscription and routes the outcome to mView. The user ID is fixed when the presenter is
 * built, and every request of the instance reuses it.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamReportContract;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.exam.model.ExamReportModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamReportPresenter extends BasePresenter<ExamReportContract.View>
        implements ExamReportContract.Presenter {

    private final ExamReportModel examReportModel;
    private final Context mContext;
    private final String userId;

    public ExamReportPresenter(Context context) {
        this.mContext = context;
        examReportModel = new ExamReportModel();
        // Falls back to Constant.USERDEFAULTID when no ID is stored; the value is captured once
        // here and sent unchanged by every request of this instance.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamReport(final String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.getExamReport("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                examRecordId,userId).subscribe(new Consumer<SelfEvaluationEntity>() {
            @Override
            public void accept(SelfEvaluationEntity selfEvaluationEntity) throws Exception {
                // showContentView runs on both branches, so the loading state clears either way.
                // Server failures show their message through showDataError.
                if (selfEvaluationEntity.isSuccess()) {
                    mView.showDataSuccess(selfEvaluationEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(selfEvaluationEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取练习报告异常" + throwable.getMessage());
                // Stream errors switch to the retry view and show no message, unlike the
                // server-failure branch above.
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void startAgainExam(String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.startAgainExam("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, examRecordId).subscribe(entity -> {
                    // Success passes the whole entity to showExam. A server failure and a stream
                    // error both end in showDataError with a message, and no loading or content
                    // view is toggled.
                    if (entity.isSuccess()) {
                        mView.showExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, entity -> mView.showDataError(entity.getMessage())));
    }

    @Override
    public void startNumAgainExam(String recordId) {
        // Works like startAgainExam, except the signed key is recordId instead of examRecordId and
        // the model's startNumAgainExam is called. Results reach the same showExam and
        // showDataError callbacks.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.startNumAgainExam("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, recordId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, entity -> mView.showDataError(entity.getMessage())));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        // The loading view is shown first, and both handlers call showContentView before
        // reporting, so it always clears.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The ints are signed as strings, for example type 1 and currentPage 3 become "1" and "3".
        // The same strings are passed to the model below, so signature and request agree.
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.getExamQuestion("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP), userId,
                String.valueOf(type), String .valueOf(examRecordId), String .valueOf(currentPage))
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.setExamQuestion(entity, true, entity.getMessage());
                    } else {
                        // Failures pass a null entity with the flag false, and stream errors do
                        // the same, so the view must check the flag before using the questions.
                        mView.setExamQuestion(null, false, entity.getMessage());
                    }
                }, entity -> {
                    mView.showContentView();
                    mView.setExamQuestion(null, false, entity.getMessage());
                    Log.i("zqerror", "获取考试试题异常" + entity.getMessage());
                }));
    }
}
