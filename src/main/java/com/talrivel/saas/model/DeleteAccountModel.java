/*
 * Sends an account cancellation request: account and password are put into the static
 * ParameterUtils map, signed, and sent with the timestamp read from that map.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class DeleteAccountModel {
    public Observable<PublicEntity> cancellation(String account, String userPassword) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("userPassword", userPassword);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Both values go out twice: once inside the map that produces the signature and again as
        // plain API arguments.
        return RetrofitUtil.getDemoApi().deleteAccount("vuPcXnlnqO6KzwgcnnAPfdWVIqGVzp9Bnp8ZL6UUaDNk8ZMumsqJQMHPcpOnYU1F", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), account, userPassword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
