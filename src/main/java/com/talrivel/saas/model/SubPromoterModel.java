/*
 * Fetches one page of a promoter's subordinate promoters, wrapped in BaseBean. It signs the id and
 * page through ParameterUtils, then calls getSubPromoter on the IO scheduler with results on the
 * main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SubPromoterEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class SubPromoterModel {
    /** 获取下级推广员 */
    public Observable <BaseBean<SubPromoterEntity>> getSubPromoter(int userId, int currentPage) {
        //每次访问接口前重置参数,再putParams
        ParameterUtils.resetParams();
        // The int userId is signed under the key agentId, while the same value is passed as
        // getSubPromoter's userId argument.
        ParameterUtils.putParams("agentId",String.valueOf(userId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getSubPromoter("YOUR_APP_KEY",ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
