/*
 * Drives the homework screens: it loads the homework counts, the paged homework list, one
 * homework's detail, the paged list of submissions, a homework result and its parsed questions,
 * and pushes each outcome to the view. Every public method subscribes to a private builder that
 * signs the request, and registers that subscription through addSubscription. Each builder returns
 * an Observable that works on the io scheduler and is observed on the main thread. The builders
 * share ParameterUtils' static parameter store, so each one must reset it, put its keys, then read
 * and sign the map, in that order, before the request starts. View callbacks always receive a
 * success flag and a message, with "0", 0 or null values on failure.
 */
package com.talrivel.saas.exam.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ClassworkContract;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 作业
 */
public class ClassworkPresenter extends BasePresenter<ClassworkContract.View>
        implements ClassworkContract.Presenter {

    /**
     * Sent as the appKey argument of every request this presenter builds.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    
    /**
     * 获取作业统计
     */
    @Override
    public void getClassworkCount() {
        // The callbacks run on the main thread because the builder observes there, so calling the
        // view directly is allowed; addSubscription registers the subscription with the base
        // presenter.
        addSubscription(requireClassworkCount().subscribe(entity -> {
            if (entity.isSuccess() && null != entity.getEntity()) {
                mView.setClassworkCount(true, entity.getMessage(), entity.getEntity().getFinishCount(), 
                        entity.getEntity().getTaskCount());
            } else {
                // A failed or empty response still reaches the view, with "0" for both the
                // finished and the total task counts.
                mView.setClassworkCount(false, entity.getMessage(), "0", "0");
                LogUtils.e("获取作业统计失败：" + entity.getMessage());
            }
        }, throwable -> {
            // Network or parsing errors take the same path as a failed response, but the message
            // comes from the throwable.
            mView.setClassworkCount(false, throwable.getMessage(), "0", "0");
            LogUtils.e("获取作业统计异常：" + throwable.getMessage());
        }));
    }

    /**
     * 获取作业列表
     */
    @Override
    public void getClassworkList(String status, int pageNum) {
        addSubscription(requireClassworkList(status, pageNum).subscribe(entity -> {
            if (entity.isSuccess() && null != entity.getEntity()) {
                // The page's list and its hasNextPage flag are forwarded as they came in the
                // response.
                mView.setClassworkList(true, entity.getMessage(), entity.getEntity().getList(),
                        entity.getEntity().isHasNextPage());
            } else {
                // The first argument is false here and in the error branch below, with a null
                // list and a false hasNextPage, to show that nothing was loaded.
                mView.setClassworkList(false, entity.getMessage(), null, false);
                LogUtils.e("获取作业列表失败：" + entity.getMessage());
            }
        }, throwable -> {
            mView.setClassworkList(false, throwable.getMessage(), null, false);
            LogUtils.e("获取作业列表异常：" + throwable.getMessage());
        }));
    }

    /**
     * 获取作业详情
     */
    @Override
    public void getClassworkDetail(int taskId) {
        addSubscription(requireClassworkDetail(taskId).subscribe(entity -> {
            // The exam record is checked too, because it is the only part handed to the view; a
            // response with an entity but no record goes down the failure branch.
            if (entity.isSuccess() && null != entity.getEntity() && null != entity.getEntity().getExamRecord()) {
                mView.setClassworkDetail(true, entity.getMessage(), entity.getEntity().getExamRecord());
            } else {
                mView.setClassworkDetail(false, entity.getMessage(), null);
                LogUtils.e("获取作业详情失败：" + entity.getMessage());
            }
        }, throwable -> {
            mView.setClassworkDetail(false, throwable.getMessage(), null);
            LogUtils.e("获取作业详情异常：" + throwable.getMessage());
        }));
    }

    /**
     * 获取作业提交列表
     */
    @Override
    public void getSubmittedList(int examId, int pageNum) {
        // As in the list call, both failure branches here report false as the first argument.
        addSubscription(requireClassworkSubmittedList(examId, pageNum).subscribe(entity -> {
            if (entity.isSuccess() && null != entity.getEntity()) {
                mView.setSubmittedList(true, entity.getMessage(), entity.getEntity().getList(),
                        entity.getEntity().isHasNextPage());
            } else {
                mView.setSubmittedList(false, entity.getMessage(), null, false);
                LogUtils.e("获取作业已提交列表失败：" + entity.getMessage());
            }
        }, throwable -> {
            mView.setSubmittedList(false, throwable.getMessage(), null, false);
            LogUtils.e("获取作业已提交列表异常：" + throwable.getMessage());
        }));
    }

    /**
     * 获取作业结果
     */
    @Override
    public void getClassworkResult(int taskId) {
        // The loading view is shown before subscribing, and each branch then replaces it with
        // either the content view or the retry view.
        mView.showLoadingView();
        addSubscription(requireClassworkResult(taskId).subscribe(entity -> {
            if (entity.isSuccess() && null != entity.getEntity()) {
                mView.showContentView();
                // Values come from three places: the card list from the card map, the user's
                // score, type and record id from the exam record, and the total score from the
                // entity itself.
                mView.setClassworkResult(true, entity.getMessage(), 
                        entity.getEntity().getCardMap().getCardDataList(),
                        entity.getEntity().getExamRecord().getUserScore(), 
                        entity.getEntity().getScore(),
                        entity.getEntity().getExamRecord().getType(),
                        entity.getEntity().getExamRecord().getId());
            } else {
                mView.showRetryView();
                // On failure both scores are the string "0", the type and record id are 0, and the
                // card list is null.
                mView.setClassworkResult(false, entity.getMessage(), null, "0", "0", 0, 0);
                LogUtils.e("获取作业结果失败：" + entity.getMessage());
            }
        }, throwable -> {
            mView.showRetryView();
            mView.setClassworkResult(false, throwable.getMessage(), null, "0", "0", 0, 0);
            LogUtils.e("获取作业结果异常：" + throwable.getMessage());
        }));
    }

    /**
     * 获取作业解析试题
     */
    @Override
    public void getClassworkParse(int type, int userExamRecordId, int pageCurrent, int position) {
        mView.showLoadingView();
        // The view receives the whole response entity with true, whatever its isSuccess value, so
        // it must inspect the entity itself; type, record id and position are echoed back so the
        // result can be matched to its request.
        addSubscription(requireClassworkParse(type, userExamRecordId, pageCurrent).subscribe(entity -> {
            mView.showContentView();
            mView.setClassworkParse(true, entity.getMessage(), entity, type, userExamRecordId, position);
        }, throwable -> {
            // On error the content view is still shown rather than a retry view, and the entity
            // passed is null.
            mView.showContentView();
            mView.setClassworkParse(false, throwable.getMessage(), null, type, userExamRecordId, position);
        }));
    }

    /**
     * 请求作业统计
     */
    private Observable<ClassworkEntity> requireClassworkCount() {
        // The user id is read from preferences with no explicit default here, unlike the parse
        // request, which supplies Constant.USERDEFAULTID.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Clearing the shared parameter store first keeps keys from an earlier request out of this
        // signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> mapParams = ParameterUtils.getParamsMap();
        // The timestamp sent is read from the same map that was signed, so the signature and the
        // timestamp come from one map; userId is sent as a long while its signed form is its
        // decimal string.
        return RetrofitUtil.getDemoApi().getClassworkCount(
                APP_KEY,
                ParameterUtils.getSign(mapParams),
                mapParams.get(Constant.TIME_STAMP),
                userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求作业列表
     */
    private Observable<ClassworkEntity> requireClassworkList(String status, int pageNum) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        // String.valueOf turns a null status into the text "null" in the signed map, while the
        // request itself carries the raw status.
        ParameterUtils.putParams("status", String.valueOf(status));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // The page is signed under the key currentPage, so pageNum 2 is signed as currentPage=2.
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> mapParams = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getClassworkList(
                APP_KEY,
                ParameterUtils.getSign(mapParams),
                mapParams.get(Constant.TIME_STAMP),
                status,
                userId,
                pageNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求作业详情
     */
    private Observable<ClassworkEntity> requireClassworkDetail(int taskId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("taskId", String.valueOf(taskId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> mapParams = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getClassworkDetail(
                APP_KEY,
                ParameterUtils.getSign(mapParams),
                mapParams.get(Constant.TIME_STAMP),
                taskId,
                userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求作业已提交列表
     */
    private Observable<ClassworkEntity> requireClassworkSubmittedList(int examId, int pageNum) {
        // No user id is read or signed here; the request is keyed only by examId and currentPage.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examId", String.valueOf(examId));
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> mapParams = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getClassworkSubmittedList(APP_KEY, ParameterUtils.getSign(mapParams),
                mapParams.get(Constant.TIME_STAMP), examId, pageNum)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求作业结果
     */
    private Observable<ClassworkEntity> requireClassworkResult(int taskId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("taskId", String.valueOf(taskId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> mapParams = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getClassworkResult(
                APP_KEY,
                ParameterUtils.getSign(mapParams),
                mapParams.get(Constant.TIME_STAMP),
                taskId,
                userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求作业解析试题
     */
    private Observable<ExamQuestionEntity> requireClassworkParse(int type, int userExamRecordId, int pageCurrent) {
        // Here the user id falls back to Constant.USERDEFAULTID when none is stored, and it is
        // kept as a string because every value in this request is sent as a string.
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(),
                Constant.USERIDKEY, Constant.USERDEFAULTID));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        // The record id is signed under the key examRecordId, which differs from the parameter
        // name userExamRecordId.
        ParameterUtils.putParams("examRecordId", String.valueOf(userExamRecordId));
        ParameterUtils.putParams("currentPage", String.valueOf(pageCurrent));
        TreeMap<String, String> mapParams = ParameterUtils.getParamsMap();
        // Each signed value and its matching request argument come from the same String.valueOf
        // call, so for type 1 and page 3 both carry "1" and "3".
        return RetrofitUtil.getDemoApi().getExamQuestion(
                APP_KEY,
                ParameterUtils.getSign(mapParams),
                mapParams.get(Constant.TIME_STAMP),
                userId,
                String.valueOf(type),
                String.valueOf(userExamRecordId),
                String.valueOf(pageCurrent)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
