/*
 * Requests of the membership screens (MyMemberActivity, OpenMemberActivity): the user's
 * membership state, the membership purchase records by page and the membership types on sale.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class MemberModel {
    /** 会员状态 */
    public Observable<MemberEntity> checkMemberState() {
        long userId = Params.userId();
        TreeMap<String, String> map = Params.sign("userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().checkMemberState(Params.KEY, Params.sign(map), Params.time(map), userId));
    }

    /** 会员购买记录 */
    public Observable<MemberEntity> getMemberBuyRecord(int currentPage) {
        long userId = Params.userId();
        TreeMap<String, String> map = Params.sign("userId", userId, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getMemberBuyRecord(Params.KEY, Params.sign(map), Params.time(map), userId, currentPage));
    }

    /** 可开通的会员类型 */
    public Observable<MemberEntity.OpenMemberEntity> getMemberOpenType() {
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getMemberOpenType(Params.KEY, Params.sign(map), Params.time(map)));
    }
}
