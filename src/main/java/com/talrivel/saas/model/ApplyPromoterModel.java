/*
 * Builds signed promoter requests: each method fills the static ParameterUtils map, signs it, and
 * passes the fixed key, the signature and the timestamp to the demo API. Each returns an
 * Observable that subscribes on the io scheduler and delivers on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class ApplyPromoterModel {
    public Observable<BaseBean<Integer>> getApplyCount() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        // The timestamp sent on the next line is read from the same map that getSign receives.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getApplyCount("vuPcXnlnqO6KzwgcnnAPfdWVIqGVzp9Bnp8ZL6UUaDNk8ZMumsqJQMHPcpOnYU1F", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> applyPromoter(long userId) {
        ParameterUtils.resetParams();
        // userId goes into the signed map as a String but is passed to the API as the raw long.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().applyPromoter("vuPcXnlnqO6KzwgcnnAPfdWVIqGVzp9Bnp8ZL6UUaDNk8ZMumsqJQMHPcpOnYU1F", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
