/*
 * Requests of the coupon and gift-card tabs (CouponFragment, GiftCardFragment): the user's coupons
 * by page, the goods a coupon applies to, the user's gift cards by page and activating a card.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Every request here puts the same values into the map handed to Params.sign and into the API
 * call, so a value added to one must be added to the other.
 */
public class CouponModel {
    /** 我的优惠券 */
    public Observable<CouponEntity> getCouponList(int currentPage) {
        long userId = Params.userId();
        // userId and currentPage are both signed and sent, so each page request carries its own
        // signature.
        TreeMap<String, String> map = Params.sign("userId", userId, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getCouponList(Params.KEY, Params.sign(map), Params.time(map), userId, currentPage));
    }

    /** 优惠券适用商品 */
    public Observable<CouponShopDataEntity> getCouponDetail(int couponId) {
        // Needs no user id: the applicable goods depend only on the coupon.
        TreeMap<String, String> map = Params.sign("couponId", couponId);
        return Params.io(RetrofitUtil.getDemoApi().getCouponDetail(Params.KEY, Params.sign(map), Params.time(map), couponId));
    }

    /** 我的礼卡 */
    public Observable<GiftCardEntity> getGiftCardList(int currentPage) {
        long userId = Params.userId();
        TreeMap<String, String> map = Params.sign("userId", userId, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getGiftCardList(Params.KEY, Params.sign(map), Params.time(map), userId, currentPage));
    }

    /** 激活礼卡（按卡号与密码，id 为 0） */
    public Observable<GiftCardEntity> activationCard(String code, String codePwd) {
        long userId = Params.userId();
        // The fixed 0 appears in both the signed map and the call; changing one without the other
        // makes the signed values differ from those sent.
        TreeMap<String, String> map = Params.sign("userId", userId, "id", 0, "code", code, "codePwd", codePwd);
        return Params.io(RetrofitUtil.getDemoApi().activationCard(Params.KEY, Params.sign(map), Params.time(map), userId, 0, code, codePwd));
    }
}
