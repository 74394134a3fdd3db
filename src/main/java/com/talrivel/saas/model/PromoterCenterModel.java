/*
 * Loads promoter income and the promoted-course list for a caller-given userId. Both methods
 * follow the same sequence: clear ParameterUtils, put the request values, take the TreeMap, sign
 * it, and send its Constant.TIME_STAMP entry along with the values. Requests run on the IO
 * scheduler, and results arrive on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PromoterDataEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class PromoterCenterModel {
    /** 查询推广员信息 */
    public Observable<PromoterDataEntity> getPromoterIncomeData (long userId) {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        // Both methods return PromoterDataEntity, so one entity type serves both the income
        // summary and the course page.
        return RetrofitUtil.getDemoApi().getPromoterIncomeData("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 查询推广课程 */
    public Observable<PromoterDataEntity> getPromoterCourseData(long userId, int currentPage) {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // currentPage is signed as a string and sent as an int; for example, page 2 becomes "2" in
        // the map and is sent as 2.
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getPromoterCourseData("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
