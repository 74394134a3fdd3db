/*
 * Requests of the daily check-in screen (DateCheckInActivity): the signed days of a month, the
 * total of signed days, whether today is signed, and today's sign-in. Each is signed with the
 * stored user id.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class CheckInModel {
    /** 某月的签到日期 */
    public Observable<DataCheckSignInEntity> getCheckInData(String year, String month) {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("userId", userId, "year", year, "month", month);
        return Params.io(RetrofitUtil.getDemoApi().getCheckInData(Params.KEY, Params.sign(map), Params.time(map), userId, year, month));
    }

    /** 累计签到天数 */
    public Observable<DateCheckTotalEntity> getCheckInTotalData() {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().getCheckInTotalData(Params.KEY, Params.sign(map), Params.time(map), userId));
    }

    /** 今天是否已签到 */
    public Observable<DateCheckIChectEntity> getIsCheckIn() {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().getIsCheckIn(Params.KEY, Params.sign(map), Params.time(map), userId));
    }

    /** 签到 */
    public Observable<DateCheckSaveSingInEntity> saveSignIn() {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().saveSignIn(Params.KEY, Params.sign(map), Params.time(map), userId));
    }
}
