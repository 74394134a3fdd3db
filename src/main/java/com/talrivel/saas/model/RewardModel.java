/*
 * Reads reward history, totals and preset amounts, and records a new reward. Every method uses the
 * signed ParameterUtils flow. All but getRewardAmount take the user id from PreferencesUtils under
 * Constant.USERIDKEY rather than from the caller. Requests run on the IO scheduler, and results
 * are delivered on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.RewardAmountEntity;
import com.talrivel.saas.entity.RewardEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class RewardModel {
    /** 获取打赏记录 */
    public Observable<RewardEntity> getRecord(String type, int currentPage) {
        long userId =  PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // The caller's type is signed under the key rewardAssort and passed by position as
        // getRewardRecord's type argument.
        ParameterUtils.putParams("rewardAssort",type);
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        // Page size is fixed: it is signed as the string "12" and passed as the int 12 below.
        // Changing it means editing both places so the signed value still matches the sent one.
        ParameterUtils.putParams("pageSize","12");
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getRewardRecord("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP)
                ,type,userId,currentPage,12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 获取打赏总数 */
    public Observable<RewardEntity> getRewardTotal() {
        // Signs only the stored userId; no paging values are involved.
        long userId =  PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getRewardTotal("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 获取打赏随意额数据 */
    public Observable<RewardAmountEntity> getRewardAmount() {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // There are no put calls here. noParams() is called instead because this request carries
        // no user or page values.
        ParameterUtils.noParams();
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getRewardAmount("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 添加打赏 */
    public Observable<RewardAmountEntity> addReward(String rewardAmount, String topicId, int type) {
        long userId =  PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // rewardAmount and topicId are signed exactly as given, and type is signed as its decimal
        // text. For example, type 1 becomes "1" in the map and is sent as the int 1.
        ParameterUtils.putParams("rewardAmount",rewardAmount);
        ParameterUtils.putParams("topicId",topicId);
        ParameterUtils.putParams("type",String.valueOf(type));
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().addReward("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP)
                ,rewardAmount,topicId,type,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
