/*
 * Requests of the promoter payout jobs (settlement cycles and one cycle's incomes, the income
 * available for withdrawal, a withdrawal, the bound payout accounts and binding one), for the
 * settlement presenters. Each request signs its fields through ParameterUtils in the order sent,
 * runs on the io scheduler and answers on the main thread. The user id is the stored one.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettlementModel {
    /**
     * First argument of every request in this class. QuestionModel declares its own field with the
     * same value rather than reading this one.
     */
    private static final String KEY = "YOUR_APP_KEY";

    /** 结算周期列表 */
    public Observable<SettlementListEntity> querySettlementList(String agentId, String currentPage) {
        // agentId comes from the caller rather than from the stored user id, unlike the other
        // requests in this class.
        TreeMap<String, String> map = sign("agentId", agentId, "currentPage", currentPage);
        return io(RetrofitUtil.getDemoApi().querySettlementList(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), agentId, currentPage));
    }

    /** 结算周期详情 */
    public Observable<PublicEntity> findSettlementById(String settlementId) {
        String userId = userId();
        // The settlement id is signed before userId, matching the order of the arguments sent.
        TreeMap<String, String> map = sign("settlementId", settlementId, "userId", userId);
        return io(RetrofitUtil.getDemoApi().findSettlementById(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), settlementId, userId));
    }

    /** 结算周期内的收益明细 */
    public Observable<BaseBean<InComeListBean>> settlementInfoList(String settlementId, String currentPage) {
        String userId = userId();
        // Three fields are signed, the stored user among them. currentPage stays the String the
        // caller passed.
        TreeMap<String, String> map = sign("settlementId", settlementId, "currentPage", currentPage, "userId", userId);
        return io(RetrofitUtil.getDemoApi().settlementInfoList(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), settlementId, currentPage, userId));
    }

    /** 可提现收益 */
    public Observable<BaseBean<Double>> countAvailableIncome() {
        String userId = userId();
        // Only the user id is signed, and the answer wraps the amount as a Double.
        TreeMap<String, String> map = sign("userId", userId);
        return io(RetrofitUtil.getDemoApi().countAvailableIncome(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId));
    }

    /** 提现（结算可提现收益） */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(int settlementFrom) {
        String userId = userId();
        // settlementFrom is signed as its decimal text but sent as an int, e.g. 1 is signed as "1"
        // and sent as 1.
        TreeMap<String, String> map = sign("userId", userId, "settlementFrom", String.valueOf(settlementFrom));
        return io(RetrofitUtil.getDemoApi().settlementIncomeInfo(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, settlementFrom));
    }

    /** 已绑定的提现账户 */
    public Observable<CheckAgentAccountEntity> queryAgentUserAccount() {
        String userId = userId();
        TreeMap<String, String> map = sign("userId", userId);
        return io(RetrofitUtil.getDemoApi().queryAgentUserAccount(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId));
    }

    /** 绑定或更换提现账户 */
    public Observable<PublicEntity> saveOrUpdateAccount(String account, String accountType, String realName) {
        String userId = userId();
        // All four fields are signed, so a change to the account, its type or the real name each
        // changes the signature.
        TreeMap<String, String> map = sign("userId", userId, "account", account, "accountType", accountType, "realName", realName);
        return io(RetrofitUtil.getDemoApi().saveOrUpdateAccount(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, account, accountType, realName));
    }

    /**
     * Reads the stored long under Constant.USERIDKEY and returns it as text for both signing and
     * sending.
     */
    private static String userId() {
        return String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }

    /** Resets the shared parameter set, puts the key/value pairs and returns the map to sign. */
    static TreeMap<String, String> sign(String... keyValues) {
        // The reset must come first because the parameter set is shared through ParameterUtils.
        // Without it, pairs put by an earlier request could still be in the map that getParamsMap
        // returns.
        ParameterUtils.resetParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            ParameterUtils.putParams(keyValues[i], keyValues[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * subscribeOn moves the subscription, and with it the call, to the io pool. observeOn delivers
     * results and errors on the Android main thread, so presenters may update views in their
     * subscribe callbacks. QuestionModel's requests are wrapped by this same method.
     */
    static <T> Observable<T> io(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
