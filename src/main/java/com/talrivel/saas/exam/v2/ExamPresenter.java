/*
 * Loads, shows and saves exam data over signed network requests and passes every result to the
 * exam view held by the base presenter. Each public method builds its parameters in the shared
 * static ParameterUtils map (reset, put, read the map, sign), sends the request through a model or
 * the API, and registers the subscription with addSubscription. The success and error callbacks
 * switch the view between loading, content, retry, empty and error states. The map is rebuilt on
 * every call, so its signature and timestamp must be read before another method resets it; this
 * happens synchronously within each call.
 */
package com.talrivel.saas.exam.v2;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.entity.ExamDetailEntity;
import com.talrivel.saas.exam.entity.ExamPaperEntity;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.exam.model.ExamErrorTestModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class ExamPresenter extends BasePresenter<ExamContract.View> implements ExamContract.Presenter {

    /**
     * Sent as the first argument of every request in this class, next to the signature and
     * timestamp.
     */
    private static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    private final Context mContext;
    private final ExamBeginModel examBeginModel;
    private final ExamErrorTestModel examErrorTestModel;
    /**
     * Read once from preferences when the presenter is built, so a user change afterwards is not
     * seen by the methods that use this field; the two private builders re-read it on each call.
     */
    private final String userId;


    public ExamPresenter(Context mContext) {
        this.mContext = mContext;
        this.examBeginModel = new ExamBeginModel();
        this.examErrorTestModel = new ExamErrorTestModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * Shows loading, then either content with the paper's anti-cheat settings or a retry view;
     * failures send null details with defaults 0, 0, true, true.
     */
    @Override
    public void getExamDetails(int examRecordId) {
        mView.showLoadingView();
        addSubscription(_getExamDetails(examRecordId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        // Defaults used when the paper is absent: no limit counts and both flags
                        // true.
                        int noScapeNum = 0;
                        int noScapeTime = 0;
                        boolean noScape = true;
                        boolean noCopy = true;
                        if (entity.getEntity().getExamPaper() != null) {
                            noScapeNum = entity.getEntity().getExamPaper().getNoScapeNum();
                            noScapeTime = entity.getEntity().getExamPaper().getNoScapeTime();
                            // A paper value of 0 maps to true; any other value, for example 1,
                            // maps to false. The same rule applies to noCopy below.
                            noScape = entity.getEntity().getExamPaper().getNoScape() == 0;
                            noCopy = entity.getEntity().getExamPaper().getNoCopy() == 0;
                        }
                        mView.setExamDetails(true, entity.getMessage(), entity.getEntity(), noScapeNum, noScapeTime, noScape, noCopy);
                    } else {
                        mView.showRetryView();
                        mView.setExamDetails(false, entity.getMessage(), null, 0, 0, true, true);
                        LogUtils.e("获取考试详情失败：" + entity.getMessage());
                    }
                }, e -> {
                    mView.showRetryView();
                    mView.setExamDetails(false, e.getMessage(), null, 0, 0, true, true);
                    LogUtils.e("获取考试详情异常：" + e.getMessage());
                }));
    }

    /**
     * Loads one page of the paper and reports the list, its total and whether a next page exists.
     */
    @Override
    public void getExamPaper(int type, int examRecordId, int currentPage) {
        mView.showLoadingView();
        addSubscription(_getExamPaper(type, examRecordId, currentPage)
                .subscribe(entity -> {
                    // Content is shown before the result is checked, so the view leaves loading
                    // even when the page is rejected.
                    mView.showContentView();
                    // A successful reply with a null or empty list counts as a failure, so the
                    // view gets null, 0 and false instead of an empty page.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.setExamPaper(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().getTotal(), entity.getEntity().isHasNextPage());
                    } else {
                        mView.setExamPaper(false, entity.getMessage(), null, 0, false);
                        LogUtils.e("获取试卷失败：currentPage=" + currentPage + "；error=" + entity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    mView.setExamPaper(false, e.getMessage(), null, 0, false);
                    LogUtils.e("获取试卷异常：currentPage=" + currentPage + "；error=" + e.getMessage());
                }));
    }

    /**
     * Unlike the paper request, the whole reply entity is handed to the view on success; the view
     * is returned to content in every case.
     */
    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        mView.showLoadingView();
        // Reset first so that keys from an earlier request do not enter this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The signature and timestamp both come from the same map, so the timestamp sent matches
        // the one the signature was built from.
        addSubscription(examBeginModel.getExamQuestion(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, String.valueOf(type), String.valueOf(examRecordId), String.valueOf(currentPage))
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.setExamQuestion(entity, true, entity.getMessage());
                    } else {
                        mView.setExamQuestion(null, false, entity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    mView.setExamQuestion(null, false, e.getMessage());
                    Log.i("zqerror", "获取考试试题异常" + e.getMessage());
                }));
    }

    /**
     * 获取随堂练习题目
     *
     * @param courseId
     * @param catalogId
     * @param planId
     */
    @Override
    public void getCourseExam(String courseId, String catalogId, int planId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getNewCourseExam(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId, userId, planId).subscribe(entity -> {
            if (entity.isSuccess()) {
                if (entity.getEntity() != null) {
                    mView.showContentView();
                } else {
                    mView.showCommentEmptyView();
                }

            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, e -> {
            Log.e("zqerror", "获取随堂练习数据异常:" + e.getMessage());
            mView.showNetErrorView();
        }));
    }

    /**
     * 随堂练习交卷
     *
     * @param courseId
     * @param catalogId
     * @param examRecordId
     */
    @Override
    public void saveCourseExam(String courseId, String catalogId, String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        addSubscription(examBeginModel.saveCourseExam(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId, userId, examRecordId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.saveCourseExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, e -> {
            Log.e("zqerror", "随堂练习交卷异常:" + e.getMessage());
            mView.showDataError("随堂练习交卷异常:" + e.getMessage());
            mView.showContentView();
        }));
    }

    @Override
    public void getExamCard(int examRecordId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // The answer card is passed to the view before the content view is shown.
        addSubscription(examBeginModel.getExamCard(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, String.valueOf(examRecordId)).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.setExamCard(entity);
                mView.showContentView();
            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, e -> {
            mView.showContentView();
            Log.i("zqerror", "获取考试试题异常" + e.getMessage());
        }));
    }

    /**
     * 保存答案
     *
     * @param examRecordId
     * @param questionRecordId
     * @param userAnswer
     */
    @Override
    public void saveQuestionRecord(String examRecordId, String questionRecordId, String userAnswer) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("questionRecordId", questionRecordId);
        ParameterUtils.putParams("userAnswer", userAnswer);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveQuestionRecord(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, examRecordId, questionRecordId, userAnswer).subscribe(entity -> {
            if (entity.isSuccess()) {
                Log.e("zqerror", "保存答案成功");
            } else {
                Log.e("zqerror", "保存答案失败");
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            Log.e("zqerror", "保存答案异常" + e.getMessage());
            mView.showDataError("保存答案异常:" + e.getMessage());
        }));
    }

    /**
     * 保存考试记录
     *
     * @param examRecordId
     * @param examTime
     * @param status
     * @param cheat
     */
    @Override
    public void saveExamRecord(String examRecordId, String examTime, String status, int cheat) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("examTime", examTime);
        ParameterUtils.putParams("status", status);
        ParameterUtils.putParams("cheat", String.valueOf(cheat));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, examRecordId, examTime, status, cheat).subscribe(entity -> {
            if (entity.isSuccess()) {
                // On a rejected reply or an error the view gets a message and applyResult; only
                // the error path also switches the view back to content.
                mView.saveExamRecordSuccess(entity);
            } else if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
                mView.applyResult();
            }
        }, e -> {
            mView.showDataError("服务器开小差了~~~,请稍后重试");
            mView.applyResult();
            mView.showContentView();
            Log.e("zqerror", "保存考试记录异常" + e.getMessage());
        }));
    }

    /**
     * The userId parameter hides the field of the same name, so this request signs and sends the
     * id given by the caller.
     */
    @Override
    public void questionCollection(long userId, int type, int examRecordId, int questionId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.questionCollection(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, type, examRecordId, questionId).subscribe(entity -> {
            // The reply's boolean entity tells the new state: true means the question is now
            // collected, false means collection was removed, and both count as success.
            if (entity.isSuccess()) {
                if (entity.isEntity()) {
                    mView.questionCollection(true, "收藏成功", entity.isEntity());
                } else {
                    mView.questionCollection(true, "取消收藏成功", entity.isEntity());
                }
            } else {
                mView.questionCollection(false, "操作失败", false);
            }
        }, e -> {
            // An error is reported to the view in the same way as a rejected reply: failure with
            // false as the state.
            mView.questionCollection(false, "操作失败", false);
            Log.e("demoError", "收藏试题异常" + e.getMessage());
        }));
    }

    //获取考试详情
    private Observable<ExamDetailEntity> _getExamDetails(int examRecordId) {
        // Reads the user id as a long from the application context instead of using the cached
        // string field; the same id goes into the signed map and the call.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // Work runs on the IO scheduler and results are delivered on the Android main thread, so
        // the subscriber callbacks above can update the view directly.
        return RetrofitUtil.getDemoApi()
                .getExamDetails(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), examRecordId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取试卷
    private Observable<ExamPaperEntity> _getExamPaper(int type, int examRecordId, int currentPage) {
        // Builds the same kind of signed request as the details call, with type and page number
        // added to the map before signing.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // Returns the observable without subscribing; the request is only sent when getExamPaper
        // subscribes to it.
        return RetrofitUtil.getDemoApi()
                .getExamPaper(PUBLIC_KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), type, examRecordId, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
