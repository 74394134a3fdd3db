/*
 * Drives the exam-paper screens through mView, the view this presenter serves. Each public method
 * resets and fills the shared static ParameterUtils map, signs it, and passes the same values with
 * the signature and timestamp to ExamRealTopicModel. It then subscribes to the returned stream
 * through addSubscription. Server success, server failure and stream errors all end in exactly one
 * callback on mView, so the view never inspects a raw response. Because ParameterUtils holds one
 * shared map, each method must reset, fill and read it in a single synchronous run before another
 * request reuses it.
 */
package com.talrivel.saas.exam.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamRealTopicContract;
import com.talrivel.saas.exam.model.ExamRealTopicModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements ExamRealTopicContract.Presenter {

    /**
     * One model instance serves every request; the presenter keeps no other state, so the methods
     * that need the user ID read it fresh from preferences on each call.
     */
    private final ExamRealTopicModel mModel = new ExamRealTopicModel();

    /**
     * 获取真题考试分类列表
     */
    @Override
    public void getSubjectType() {
        // This request has no query parameters, but the map is still reset and passed through
        // noParams, so getSign and the timestamp lookup below work only on this call's entries and
        // not on leftovers from an earlier request.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        // The signature is computed over the finished map, so every putParams call must come
        // before getSign. The timestamp is read back from that same map, so the two always belong
        // together.
        addSubscription(
                mModel.getSubjectType("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(mParamsMap), mParamsMap.get(Constant.TIME_STAMP))
                        .subscribe(soleReturnEntity -> {
                            // On a server-reported failure the view still gets the message but a
                            // null entity, so the view must check the flag before using the
                            // category list.
                            if (soleReturnEntity.isSuccess()) {
                                mView.setSubjectType(true, soleReturnEntity.getMessage(),
                                        soleReturnEntity.getEntity());
                            } else {
                                mView.setSubjectType(false, soleReturnEntity.getMessage(), null);
                            }
                        }, (Throwable e) -> {
                            // Network or parsing errors reuse the same callback with the
                            // exception's message, so the view treats them like a server failure.
                            mView.setSubjectType(false, e.getMessage(), null);
                            Log.e("demoError", "获取真题列表分类数据异常："+e.getMessage());
                        })
        );
    }

    /**
     * 获取真题考试列表
     *
     * @param subjectIds  ：类型ID
     * @param order       ：排序
     * @param year        ：年份
     * @param currentPage ：请求第几页
     */
    @Override
    public void getExamPaperList(String subjectIds, String order, String year, int currentPage) {
        // Falls back to Constant.USERDEFAULTID when no user ID is stored, so the request is still
        // sent with that default value.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        // The same five values are passed again as separate model arguments below, but only this
        // map feeds getSign. Keep both lists in step when adding or renaming a parameter.
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("order", order);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.getExamPaperList("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(mParamsMap), mParamsMap.get(Constant.TIME_STAMP), subjectIds,
                        order, year, String.valueOf(userId), String.valueOf(currentPage))
                        .subscribe(soleReturnEntity -> {
                            if (soleReturnEntity.isSuccess()) {
                                // hasNextPage is taken from the response so the view can decide
                                // whether another page exists, and the seal switch also comes from
                                // the server. The fifth argument is true only on this path and
                                // false on both failure paths.
                                mView.setExamPaperList(true, soleReturnEntity.getMessage(),
                                        soleReturnEntity.getEntity().getList(), soleReturnEntity.getEntity().isHasNextPage(),
                                        true, soleReturnEntity.getSealSwitch());
                            } else {
                                // Failures report no list and no next page, and pass the fixed
                                // seal switch string "1" in place of a server value.
                                mView.setExamPaperList(false, soleReturnEntity.getMessage(), null,
                                        false, false, "1");
                            }
                        }, (Throwable e) -> {
                            Log.e("demoError", "获取真题列表异常："+e.getMessage());
                            mView.setExamPaperList(false, e.getMessage(), null,
                                    false, false, "1");
                        })
        );
    }

    /**
     * 开始真题考试
     *
     * @param examId ：考试ID
     */
    @Override
    public void startExam(String examId) {
        // The loading view is shown before the request and replaced by showContentView first thing
        // in both handlers, so the view is never left in the loading state.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.startTrueExam("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(mParamsMap), mParamsMap.get(Constant.TIME_STAMP),
                        String.valueOf(userId), examId)
                        .subscribe(soleReturnEntity -> {
                            mView.showContentView();
                            if (soleReturnEntity.isSuccess()) {
                                // On success the whole response object is handed to the view, not
                                // just its entity; failures pass null instead.
                                mView.onStartExam(true, soleReturnEntity.getMessage(), soleReturnEntity);
                            } else {
                                mView.onStartExam(false, soleReturnEntity.getMessage(), null);
                            }
                        }, (Throwable e) -> {
                            mView.showContentView();
                            Log.e("demoError", "开始真题考试异常："+e.getMessage());
                            mView.onStartExam(false, e.getMessage(), null);
                        })
        );
    }


    /**
     * 该方法主要用于真题考试免费报名
     *
     * @param planId    ：未使用
     * @param payType   ：支付类型
     * @param shopData  ：商品数据
     * @param orderForm ：订单来源
     * @param position  ：回调时原样返回
     */
    @Override
    public void createFreeOrder(String planId, String payType, String shopData, String orderForm,
                                final int position) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.createFreeOrder("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(mParamsMap),
                        mParamsMap.get(Constant.TIME_STAMP), String.valueOf(userId), payType, shopData,
                        orderForm)
                        .subscribe(soleReturnEntity -> {
                            mView.showContentView();
                            if (soleReturnEntity.isSuccess()) {
                                // A successful order reports the fixed text 报名成功 rather than the
                                // server's message. position is passed back unchanged on every
                                // path, so the view can update the item that started the sign-up.
                                mView.onFreeOrder(true, "报名成功", position);
                            } else {
                                mView.onFreeOrder(false, soleReturnEntity.getMessage(), position);
                            }
                        }, (Throwable e) -> {
                            mView.showContentView();
                            Log.e("demoError", "真题免费报名异常："+e.getMessage());
                            mView.onFreeOrder(false, e.getMessage(), position);
                        })
        );
    }

    /**
     * 是否需要人脸验证
     *
     * @param planId
     * @param dataId
     * @param type
     */
    @Override
    public void isNeedFaceCheck(int planId, int dataId,String type) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The ints go into the signed map as strings, for example planId 12 becomes "12", while
        // the model call below takes the int forms.
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("dataId", String.valueOf(dataId));
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.isNeedFaceCheck("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(mParamsMap),
                        mParamsMap.get(Constant.TIME_STAMP),  planId,  dataId, type)
                        .subscribe(soleReturnEntity -> {
                            mView.showContentView();
                            // Success requires both the success flag and a non-null entity. The
                            // face check counts as needed only when getControlSwitch() returns 2,
                            // so any other value, for example 0 or 1, yields false. dataId is
                            // echoed on success, while both failure paths report 0.
                            if (soleReturnEntity.isSuccess() && soleReturnEntity.getEntity()!=null) {
                                mView.needFaceCheck(true, soleReturnEntity.getMessage(),
                                        dataId, soleReturnEntity.getEntity().getControlSwitch() == 2);
                            } else {
                                mView.needFaceCheck(false, "数据错误", 0, false);
                            }
                        }, (Throwable e) -> {
                            Log.e("demoError", "检查是否需要人脸验证"+e.getMessage());
                            mView.showContentView();
                            mView.needFaceCheck(false, e.getMessage(), 0, false);
                        })
        );
    }

    /**
     * 检查是否已实名认证
     *
     * @param requestCode
     */
    @Override
    public void isRealNameVerified(final int requestCode) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> mParamsMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.isRealNameVerified("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(mParamsMap),
                        mParamsMap.get(Constant.TIME_STAMP),  userId)
                        .subscribe(soleReturnEntity -> {
                            mView.showContentView();
                            // The verification result is simply the response's success flag, with
                            // requestCode echoed back. The third argument is false for any server
                            // answer and true only when the stream errors, and the error path
                            // sends 0 instead of requestCode.
                            mView.realNameVerified(soleReturnEntity.isSuccess(),
                                    soleReturnEntity.getMessage(),
                                    false, requestCode);
                        }, (Throwable e) -> {
                            mView.showContentView();
                            LogUtils.e("demoError", "检查实名异常："+e.getMessage());
                            mView.realNameVerified(false, e.getMessage(),
                                    true, 0);
                        })
        );
    }


}
