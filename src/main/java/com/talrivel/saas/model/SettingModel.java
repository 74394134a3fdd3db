/*
 * Requests of the start and settings screens: the school (tenant) check, list and data, the
 * bottom navigation, the start-up ad and its click, the version check and the agreement texts.
 * Signed and scheduled as in LoginModel.
 */
package com.talrivel.saas.model;

import static com.talrivel.saas.model.LoginModel.KEY;
import static com.talrivel.saas.model.LoginModel.api;
import static com.talrivel.saas.model.LoginModel.io;
import static com.talrivel.saas.model.LoginModel.sig;
import static com.talrivel.saas.model.LoginModel.sign;
import static com.talrivel.saas.model.LoginModel.ts;

import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.CheckEntity;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.entity.TenantInfoEntity;

import java.util.TreeMap;

import io.reactivex.Observable;

public class SettingModel {
    /**
     * The shop id is signed under the field name "id", while the request takes the long itself.
     * The same map m feeds sig and ts, so it must exist before the api() call.
     */
    public Observable<CheckEntity> checkTenant(long shopId) {
        TreeMap<String, String> m = sign("id", shopId);
        return io(api().checkTenant(KEY, sig(m), ts(m), shopId));
    }

    public Observable<BottomNavigationEntity> getBottomNavigation() {
        // sign with no pairs still yields a map to pass to sig and ts. The five requests here that
        // have no fields of their own are built this way.
        TreeMap<String, String> m = sign();
        return io(api().getBottomNavigation(KEY, sig(m), ts(m)));
    }

    public Observable<SelectionPlatformEntity> getTenantList() {
        TreeMap<String, String> m = sign();
        return io(api().getTenantList(KEY, sig(m), ts(m)));
    }

    public Observable<TenantInfoEntity> getTenantInfo(String shopKey) {
        // The shop key is signed under the name "dataKey".
        TreeMap<String, String> m = sign("dataKey", shopKey);
        return io(api().getTenantInfo(KEY, sig(m), ts(m), shopKey));
    }

    public Observable<SettingEntity> checkVersion() {
        TreeMap<String, String> m = sign();
        return io(api().checkVersion(KEY, sig(m), ts(m)));
    }

    public Observable<AdsEntity> getAds(String installId) {
        // The install id is signed under "mobileId", and the same value goes out as the request
        // argument.
        TreeMap<String, String> m = sign("mobileId", installId);
        return io(api().getAds(KEY, sig(m), ts(m), installId));
    }

    public Observable<AdsEntity> closeAds(String popupSloganDetailId) {
        // Reports the ad click by the popup detail id and expects the same AdsEntity shape as
        // getAds.
        TreeMap<String, String> m = sign("popupSloganDetailId", popupSloganDetailId);
        return io(api().closeAds(KEY, sig(m), ts(m), popupSloganDetailId));
    }

    public Observable<ProtocolEntity> getProtocol() {
        TreeMap<String, String> m = sign();
        return io(api().getProtocol(KEY, sig(m), ts(m)));
    }

    public Observable<ProtocolEntity> getPrivacy() {
        TreeMap<String, String> m = sign();
        return io(api().getPrivacy(KEY, sig(m), ts(m)));
    }
}
