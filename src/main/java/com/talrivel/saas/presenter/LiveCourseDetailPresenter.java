/*
 * Drives the live course detail screen: loading course detail, creating free orders, fetching a
 * video play code and collecting a course. Every request is built in the same order.
 * ParameterUtils is reset, the fields are put in and the map is taken. Its signature and the
 * timestamp entry from that same map then go to the model together with the raw fields.
 * LiveCourseDetailModel serves the detail, play and collect calls, CourseDetailModel the order
 * call, and every result reaches the view through a subscription registered with addSubscription.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.model.LiveCourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 课程详情Presenter
 */

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {


    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;
    private LiveCourseDetailModel detailModel;
    private final CourseDetailModel courseDetailModel;

    public LiveCourseDetailPresenter(Context mContext) {
        this.mContext = mContext;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
    }

    @Override
    public void getLiveDetailData(long userId, int courseId, int planId) {
        // The reset clears parameters left by an earlier request so they do not enter this
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        // Values are put as strings for signing, while the same values go to the model typed.
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp comes from the map that was just signed, so it matches the value the
        // signature covered.
        addSubscription(detailModel.getLiveDetailData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, courseId, planId).subscribe(new Consumer<LiveCourseDetailEntity>() {
            @Override
            public void accept(LiveCourseDetailEntity entity) throws Exception {
                // Only the entity's success flag decides the branch, and a failure shows its
                // message through showDataError.
                if (entity.isSuccess()) {
                    mView.showDataSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, e -> mView.showDataError(e.getMessage())));
    }

    @Override
    public void getClassroomLiveDetail(long userId, int courseId, int planId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId + "");
        ParameterUtils.putParams("courseId",courseId + "");
        ParameterUtils.putParams("planId", String.valueOf(planId));
        // The map is raw here, hence the String cast when the timestamp is read.
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(detailModel.getClassroomLiveDetail("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), (String) paramsMap.get(Constant.TIME_STAMP),
                userId, courseId, planId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, new Consumer<Throwable>() {
            // Errors are dropped, and the view gets no callback for them.
            @Override
            public void accept(Throwable e) throws Exception {
                // 异常时不做处理
            }
        }));

    }

    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        ParameterUtils.resetParams();
        // The user id is read twice, once for signing and once as an argument, and both reads use
        // the same key.
        ParameterUtils.putParams("userId",String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),
                payType, shopData, orderForm).subscribe(entity -> {
            if (entity.isSuccess()) {
                // Success carries no payload, so the view is only told the purchase went through.
                mView.showBuyFeeResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> mView.showDataError(e.getMessage())));
    }

    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId) {
        // The first request signs user, course, catalog, purchase, previous catalog and plan to
        // obtain a play sign.
        ParameterUtils.resetParams();
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        // flatMap chains the second request onto the first, so the play code is only fetched after
        // the sign has arrived.
        addSubscription(detailModel.getVideoPlaySign("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), (String) paramsMap.get(Constant.TIME_STAMP), courseId, catalogId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), buyCourseId, prevCatalogId, planId).flatMap(entity -> {
            // A missing entity becomes an exception carrying the server message, which reaches the
            // error consumer and showDataError.
            if (entity.getEntity() == null) {
                throw new Exception(entity.getMessage());
            }
            final String sign = entity.getEntity().getSign();
            if (!TextUtils.isEmpty(sign)) {
                // Only a non-empty sign with needBuy 0 leads to the second request. The parameters
                // are reset again, so that request signs palySign alone.
                if (entity.getEntity().getNeedBuy() == 0) {
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("palySign", sign);
                    TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
                    return detailModel.getVideoPlayCode("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap1)
                            , paramsMap1.get(Constant.TIME_STAMP), sign);
                } else {
                    // With a sign but needBuy not 0, the reason is shown as a toast: 1 means not
                    // purchased, 3 means sales stopped and any other value means the viewing
                    // period has expired.
                    if (entity.getEntity().getNeedBuy() == 1) {
                        ToastUtil.showShort("还未购买此课程，建议立即购买此课，学习更多章节！");
                    } else if (entity.getEntity().getNeedBuy() == 3) {
                        ToastUtil.showShort("课程已停售！");
                    } else {
                        ToastUtil.showShort("此课程观看有效期已到，请重新购买再次学习！");
                    }
                }
            } else {
                // Without a sign the same codes become exceptions, so the message arrives through
                // showDataError instead of a toast.
                if (entity.getEntity().getNeedBuy() == 1) {
                    throw new Exception("还未购买此课程，建议立即购买此课，学习更多章节！");
                } else if (entity.getEntity().getNeedBuy() == 3) {
                    throw new Exception("课程已停售！");
                } else {
                    throw new Exception("此课程观看有效期已到，请重新购买再次学习！");
                }
            }
            return Observable.empty();
        }).subscribe(entity -> {
            // The play-code response goes to onPlayCodeSuccess only when its success flag is set.
            if (entity.isSuccess()) {
                mView.onPlayCodeSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> mView.showDataError(e.getMessage())));
    }

    @Override
    public void collectCourse(int courseId) {
        // Loading is shown first, and both handlers call showContentView to hide it.
        mView.showLoadingView();

        // The user id string is built once and used for both the signature and the request
        // argument.
        final String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(detailModel.collectCourse("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap)
                , (String) paramsMap.get(Constant.TIME_STAMP), userId, courseId).subscribe((entity) -> {
            mView.showContentView();
            // The view receives the response's success flag and message, plus the collected state
            // from its entity.
            mView.courseCollected(entity.isSuccess(), entity.getMessage(), entity.getEntity() != null && entity.getEntity().isCollected());
        }, (e) -> {
            Log.e("demoError", "收藏课程异常：" + e.getMessage());
            // On error the view is told the course is not collected.
            mView.courseCollected(false, e.getMessage(), false);
            mView.showContentView();
        }));
    }

}
