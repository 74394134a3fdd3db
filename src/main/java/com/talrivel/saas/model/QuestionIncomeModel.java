/*
 * Loads paged question-and-answer income and submits a cash request for a caller-given user. Each
 * request is signed through the static ParameterUtils map before being handed to the API on the IO
 * scheduler, and results are observed on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.GoCash;
import com.talrivel.saas.entity.QuestionIncomeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class QuestionIncomeModel {
    /** 获取问答收益 */
    public Observable<QuestionIncomeEntity> getIncomeList(long userId, int currentPage) {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        // The signature covers both userId and currentPage, so each page request is signed anew
        // after resetParams.
        return RetrofitUtil.getDemoApi().getIncomeList("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** 提现 */
    public Observable<GoCash> cash(long userId) {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // Only userId is signed and sent; this method passes no amount.
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().cash("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
