/*
 * Drives the exam paper detail screen by sending five signed requests through RealExamDetailModel
 * and handing each result to the bound view. Every method follows the same path: show the loading
 * view, fill the shared ParameterUtils store, sign the resulting map, read the timestamp from it,
 * then subscribe to the model call through addSubscription. Every success, failure and error
 * branch switches the view to its content or retry state before passing on the outcome, so no path
 * leaves the loading view showing. Because ParameterUtils is shared static state, each method runs
 * its reset, puts and signing back to back with no other request in between.
 */
package com.talrivel.saas.exam.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.RealExamDetailContract;
import com.talrivel.saas.exam.model.RealExamDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class RealExamDetailPresenter extends BasePresenter<RealExamDetailContract.View> implements RealExamDetailContract.Presenter {

    private final RealExamDetailModel mModel;

    public RealExamDetailPresenter() {
        this.mModel = new RealExamDetailModel();
    }


    @Override
    public void getExamPaperDetail(int resId) {
        mView.showLoadingView();
        // Falls back to Constant.USERDEFAULTID when no user id is stored, and sends the id both as
        // a signed parameter and as a plain call argument.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examPaperId", String.valueOf(resId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, Object> tm = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(tm);
        // The timestamp is taken from the map that was just passed to getSign rather than made
        // anew, so the request carries the value from the signed set.
        String timeStamp = (String) tm.get(Constant.TIME_STAMP);
        addSubscription(mModel.getExamPaperDetail("YOUR_AUTH_KEY",
                        sign, timeStamp, resId, userId)
                .subscribe(data -> {
                            if (data.isSuccess() && data.getEntity() != null) {
                                mView.showContentView();
                                mView.setExamPaperDetail(true, data.getMessage(), data.getEntity());
                            } else {
                                mView.showRetryView();
                                mView.setExamPaperDetail(false, data.getMessage(), null);
                            }
                        },
                        throwable -> {
                            mView.showRetryView();
                            mView.setExamPaperDetail(false, throwable.getMessage(), null);
                            LogUtils.e("获取真题试卷详情异常" + throwable.getMessage());
                        }));
    }


    @Override
    public void createFreeOrder(String shopType, String payType, String shopData, String orderForm, int position) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, Object> tm = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(tm);
        String timeStamp = (String) tm.get(Constant.TIME_STAMP);
        //免费报名
        addSubscription(mModel.createFreeOrder("YOUR_AUTH_KEY",
                        sign, timeStamp, String.valueOf(userId), payType, shopData, orderForm)
                .subscribe(data -> {
                            mView.showContentView();
                            // On success the view gets a fixed success text rather than the
                            // server's message; on failure it gets the server's message.
                            if (data.isSuccess()) {
                                mView.onFreeOrder(true, "报名成功", position);
                            } else {
                                mView.onFreeOrder(false, data.getMessage(), position);
                            }
                        },
                        throwable -> {
                            mView.showContentView();
                            Log.e("demoError", "真题免费报名异常：" + throwable.getMessage());
                            mView.onFreeOrder(false, throwable.getMessage(), position);
                        }));
    }


    @Override
    public void startExam(String examId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, Object> tm = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(tm);
        String timeStamp = (String) tm.get(Constant.TIME_STAMP);
        addSubscription(mModel.startTrueExam("YOUR_AUTH_KEY", sign, timeStamp, String.valueOf(userId), examId)
                .subscribe(data -> {
                            mView.showContentView();
                            if (data.isSuccess()) {
                                mView.onStartExam(true, data.getMessage(), data);
                            } else {
                                mView.onStartExam(false, data.getMessage(), null);
                            }
                        },
                        throwable -> {
                            mView.showContentView();
                            Log.e("demoError", "开始真题考试异常：" + throwable.getMessage());
                            mView.onStartExam(false, throwable.getMessage(), null);
                        }));

    }

    @Override
    public void isNeedFaceCheck(int controlSwitch, int position, String urlType) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("planId", String.valueOf(controlSwitch));
        ParameterUtils.putParams("dataId", String.valueOf(position));
        ParameterUtils.putParams("type", urlType);
        TreeMap<String, Object> tm = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(tm);
        String timeStamp = (String) tm.get(Constant.TIME_STAMP);
        //检查真题是否需要人脸识别
        addSubscription(mModel.isNeedFaceCheck("YOUR_AUTH_KEY", sign, timeStamp, controlSwitch, position, urlType).subscribe(data -> {
                    mView.showContentView();
                    boolean flag = false;
                    if (data.isSuccess() && data.getEntity() != null) {
                        // The last argument is true only when the entity's getControlSwitch()
                        // equals 2. For example, a value of 1 gives false even though the request
                        // itself counts as successful.
                        mView.needFaceCheck(true, data.getMessage(), position, data.getEntity().getControlSwitch() == 2 ? true : flag);
                    } else {
                        // Both an unsuccessful response and a missing entity report position 0 and
                        // false, not the caller's position.
                        mView.needFaceCheck(false, "数据错误", 0, false);
                    }
                },
                throwable -> {
                    Log.e("demoError", "检查是否需要人脸验证" + throwable.getMessage());
                    mView.showContentView();
                    mView.needFaceCheck(false, throwable.getMessage(), 0, false);
                }));
    }

    @Override
    public void isRealNameVerified(int position) {
        mView.showLoadingView();
        // Uses the two-argument getLong, so unlike the other methods no Constant.USERDEFAULTID
        // fallback is passed here.
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, Object> tm = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(tm);
        String timeStamp = (String) tm.get(Constant.TIME_STAMP);
        addSubscription(mModel.isRealNameVerified("YOUR_AUTH_KEY", sign, timeStamp, userId).subscribe(data -> {
                    mView.showContentView();
                    // A server response passes its success flag straight through, with false as
                    // the third argument and the caller's position; only a thrown error sends true
                    // and position 0.
                    mView.realNameVerified(data.isSuccess(), data.getMessage(), false, position);
                },
                throwable -> {
                    mView.showContentView();
                    LogUtils.e("demoError", "检查实名异常：" + throwable.getMessage());
                    mView.realNameVerified(false, throwable.getMessage(), true, 0);
                }));
    }

}
