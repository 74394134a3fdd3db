/*
 * Loads course details, comment pages and course coupons, creates free orders and claims coupons,
 * all through CourseDetailModel with requests signed from the shared ParameterUtils map. The
 * Context passed in is used only to read the stored user id. Most methods read that id twice: once
 * for the signed map and once as the request argument. The methods differ in their view handling:
 * some drive loading, content and retry states, while the fragment, coupon-list and free-order
 * calls leave those states alone and report only data or errors.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View>
    implements CourseDetailContract.Presenter {

  private final CourseDetailModel courseDetailModel;
  /**
   * Kept for the presenter's lifetime and used for every preferences lookup of the user id.
   */
  private final Context mContext;

  public CourseDetailPresenter(Context mContext) {
    courseDetailModel = new CourseDetailModel();
    this.mContext = mContext;
  }

  @Override public void getCourseDetail(String courseId, int planId) {
    mView.showLoadingView();
    ParameterUtils.resetParams();
    ParameterUtils.putParams("courseId", courseId);
    ParameterUtils.putParams("planId", String.valueOf(planId));
    ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(
        courseDetailModel.getCourseDetail("YOUR_APP_SECRET",
            ParameterUtils.getSign(paramsMap),
            (String) paramsMap.get(Constant.TIME_STAMP),
            String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId, planId)
            .subscribe(entity -> {
              // The content view is shown only after the detail data is delivered. A failed
              // response goes to showDataError instead, and a transport error switches to the
              // retry view.
              if (entity.isSuccess()) {
                mView.showCourseDetailData(entity);
                mView.showContentView();
              } else {
                mView.showDataError(entity.getMessage());
              }
            }, e -> {
              Log.e("zqerror", "获取课程详情信息:" + e.getMessage());
              mView.showRetryView();

            }));
  }
  /**
   * Sends the same signed request as getCourseDetail but without loading or content state changes.
   * Failures are only logged, and showCourseDetailData fires only on success.
   */
  @Override public void getCourseDetailFragment(String courseId, int planId) {
    ParameterUtils.resetParams();
    ParameterUtils.putParams("courseId", courseId);
    ParameterUtils.putParams("planId", String.valueOf(planId));
    ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(
        courseDetailModel.getCourseDetail("YOUR_APP_SECRET",
            ParameterUtils.getSign(paramsMap),
            (String) paramsMap.get(Constant.TIME_STAMP),
            String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId, planId)
            .subscribe(entity -> {
              if (entity.isSuccess()) {
                mView.showCourseDetailData(entity);
              }
            }, e -> {
              Log.e("zqerror", "获取课程详情信息:" + e.getMessage());

            }));
  }


  @Override
  public void getCourseComment(String buyCourseId, String courseId, String catalogId, String currentPage) {
    // Parsed up front so a numeric page can reach showCourseFeedBackPage. A non-numeric string
    // throws NumberFormatException here, before any request is built.
    Integer pageNumber = Integer.parseInt(currentPage);

    ParameterUtils.resetParams();
    ParameterUtils.putParams("buyCourseId", buyCourseId);
    ParameterUtils.putParams("courseId", courseId);
    ParameterUtils.putParams("catalogId", catalogId);
    ParameterUtils.putParams("currentPage", currentPage);
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(
        courseDetailModel.getCourseComment("YOUR_APP_SECRET",
            ParameterUtils.getSign(paramsMap),
            (String) paramsMap.get(Constant.TIME_STAMP),
            buyCourseId, courseId, catalogId, currentPage)
            .subscribe(entity -> {
              mView.showContentView();
              // On success the same response goes to both feedback callbacks, the second also
              // getting the page, so "2" arrives as 2. Errors go only to
              // showCourseFeedBackPageError.
              if (entity.isSuccess()) {
                mView.showCourseFeedBackData(entity);
                mView.showCourseFeedBackPage(entity,pageNumber);
              }
            }, e -> {
              Log.e("zqerror", "获取课程反馈列表异常:" + e.getMessage());
              mView.showCourseFeedBackPageError();
              mView.showContentView();
            }));
  }

  /**
   * isFree is never sent; it is only handed back to showBuyFeeResult so the view knows which kind
   * of purchase finished.
   */
  @Override public void createFreeOrder(String payType, String shopData, String orderForm, boolean isFree) {
    ParameterUtils.resetParams();
    ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
    ParameterUtils.putParams("payType", payType);
    ParameterUtils.putParams("shopData", shopData);
    ParameterUtils.putParams("orderForm", orderForm);
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(
        courseDetailModel.createFreeOrder("YOUR_APP_SECRET",
            ParameterUtils.getSign(paramsMap),
            (String) paramsMap.get(Constant.TIME_STAMP),
            String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), payType, shopData, orderForm)
            .subscribe(entity -> {
              // A failed response and a transport error both go to showDataError, and this method
              // never touches the loading or content state.
              if (entity.isSuccess()) {
                mView.showBuyFeeResult(isFree);
              } else {
                mView.showDataError(entity.getMessage());
              }
            }, e -> {
              mView.showDataError(e.getMessage());
            }));
  }




  @Override
  public void getCourseCouponList(String courseId) {
    ParameterUtils.resetParams();
    ParameterUtils.putParams("userId",String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
    ParameterUtils.putParams("courseId",courseId);
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(courseDetailModel.getCourseCouponList(
            "YOUR_APP_SECRET",
            ParameterUtils.getSign(paramsMap),(String) paramsMap.get(Constant.TIME_STAMP),
            String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),courseId)
            .subscribe(entity -> {
              // A failed response or a request error is shown as a short toast rather than through
              // a view callback.
              if(entity.isSuccess()){
                mView.setCourseCoupon(entity.getEntity());
              }else{
                ToastUtil.showShort(entity.getMessage());
              }
            },e -> {
              ToastUtil.showShort(e.getMessage());
            }));
  }


  @Override
  public void takeCourseCoupon(String couponIds) {
    mView.showLoadingView();
    ParameterUtils.resetParams();
    ParameterUtils.putParams("userId",String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
    ParameterUtils.putParams("couponIds",couponIds);
    TreeMap<String, Object> paramsMap = ParameterUtils.getParamsMap();
    addSubscription(courseDetailModel.takeCourseCoupon(
            "YOUR_APP_SECRET",
            ParameterUtils.getSign(paramsMap),(String) paramsMap.get(Constant.TIME_STAMP),
            String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),couponIds)
            .subscribe(entity -> {
              // Success calls takeCouponSuccess and then shows the server message as a toast, and
              // a failed response only shows the toast. A transport error restores the content
              // view and shows the error message as a toast.
              mView.showContentView();
              if(entity.isSuccess()){
                mView.takeCouponSuccess();
                ToastUtil.showShort(entity.getMessage());
              }else{
                ToastUtil.showShort(entity.getMessage());
              }
            },e -> {
              mView.showContentView();
              ToastUtil.showShort(e.getMessage());
              }));
  }

}
