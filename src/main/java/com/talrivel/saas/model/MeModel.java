/*
 * Fetches account-center data: layout configuration, user info, agent check, coupons, unread
 * message count, points naming and the shop switch. Two request styles sit side by side here. Four
 * methods pass caller-given siteCode, secretKey and token straight through, while the others build
 * a signed request with ParameterUtils. ParameterUtils keeps its parameters as static shared
 * state, so resetParams, putParams, getParamsMap and getSign must run in that order, with one such
 * sequence at a time. The signed methods that need a user read it from PreferencesUtils under
 * Constant.USERIDKEY. Every method returns an Observable that runs on the IO scheduler and
 * delivers on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.AgentCheckEntity;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.IntegralNameEntity;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.UnreadMessageCountEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class MeModel {
    /** 获取个人中心配置 */
    public Observable<LayoutConfigureEntity> getUserCenterConfigure() {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        //该接口不需要参数
        ParameterUtils.noParams();
        // The map is read after noParams(). getSign(map) signs it, and the same map's
        // Constant.TIME_STAMP entry is sent, so the signature and the timestamp come from one
        // snapshot.
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        // Signing and the timestamp lookup happen when this method is called, not when the
        // Observable is subscribed. A long delay before subscribing therefore sends an older
        // timestamp.
        return RetrofitUtil.getDemoApi().getUserCenterConfigure("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取用户信息 */
    public Observable<UserInfoEntity> getUserInfo() {
        //获取userId
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // userId is signed as its decimal string and sent as a long. Both come from the same
        // variable, so the signed value and the sent value match.
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getUserInfo("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 校验代理商是否存在 */
    public Observable<AgentCheckEntity> checkAgentUser(String siteCode, String secretKey, String token, long userId) {
        // Here userId comes from the caller rather than from preferences. No ParameterUtils state
        // is touched, so this call does not disturb a signed sequence in progress.
        return RetrofitUtil.getDemoApi().checkAgentUser(siteCode, secretKey, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 获取用户优惠券 */
    public Observable<CouponActivityEntity> getUserCoupon(String siteCode, String secretKey, String token, long userId) {
        return RetrofitUtil.getDemoApi().getUserCoupon(siteCode, secretKey, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 领取优惠券 */
    public Observable<CourseCouponEntity> takeUserCoupon(String siteCode, String secretKey, String token, String couponCode, long userId) {
        // couponCode is forwarded exactly as given; an empty or null code is not filtered here.
        return RetrofitUtil.getDemoApi().takeUserCoupon(siteCode, secretKey, token, couponCode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取用户未读消息数量 */
    public Observable<UnreadMessageCountEntity> getUnreadMessageCount() {
        //获取userId
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // Same sequence as getUserInfo: the stored userId is the only signed value, and it is also
        // passed as its own argument below.
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getUnreadMessageCount("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 积分名字 */
    public Observable<IntegralNameEntity> getIntegralType() {
        //获取userId
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // Identical flow to getUnreadMessageCount, ending in the integral-type endpoint instead.
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getIntegralType("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 隐藏和显示商城 */
    public Observable<ShopSwitchEntity> getShopSwitch() {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        //该接口不需要参数
        ParameterUtils.noParams();
        // Same no-parameter signing as getUserCenterConfigure.
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getShopSwitch("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
