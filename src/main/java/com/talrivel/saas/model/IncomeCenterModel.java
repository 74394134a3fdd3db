/*
 * Wraps three income endpoints: income info, paged income details and a settlement request. Each
 * method clears the shared ParameterUtils state, adds its arguments, and signs the resulting
 * sorted map. It then passes that signature and the map's timestamp to the Retrofit call, so both
 * come from the same map. Requests run on the IO scheduler and deliver results on the Android main
 * thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.IncomeCenterEntity;
import com.talrivel.saas.entity.IncomeDetailEntity;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class IncomeCenterModel {

    /**
     * 获取收益信息
     */

    public Observable<IncomeCenterEntity> getIncomeInfo(long userId) {
        // Resetting first keeps parameters from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getIncomeInfo(
                "YOUR_AUTHORIZATION_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取收益明细
     */

    public  Observable<IncomeDetailEntity> getIncomeList(int agentUserId,int currentPage){
        ParameterUtils.resetParams();
        // The signed map and the call both use agentUserId and currentPage, so the signature
        // covers the values actually sent.
        ParameterUtils.putParams("agentUserId", String.valueOf(agentUserId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getIncomeList(
                "YOUR_AUTHORIZATION_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), agentUserId,currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 申请结算
     */

    public  Observable<SettlementIncomeEntity> incomeSettlement(int settlementFrom,long userId){
        // Both values must be added before getParamsMap, because the signature is computed from
        // that map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementFrom", String.valueOf(settlementFrom));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().incomeSettlement(
                "YOUR_AUTHORIZATION_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), settlementFrom,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
