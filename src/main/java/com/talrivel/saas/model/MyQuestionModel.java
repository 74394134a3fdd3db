/*
 * Requests one page of the user's questions by signing queryType, userId and currentPage through
 * the shared ParameterUtils map. It then sends the same values to getQuestion on the IO scheduler
 * and observes the result on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class MyQuestionModel {
    /** 获取我的提问 */
    public Observable<MyQuestionEntity> getQuestion(int queryType, long userId, int currentPage) {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // Each value put here is also passed to getQuestion below. When adding a filter, keep the
        // signed keys and the call arguments in step.
        ParameterUtils.putParams("queryType",String.valueOf(queryType));
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getQuestion("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),queryType,userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
