/*
 * Presenter of MainActivity and SysSettingActivity: the version check (the server's version
 * against the installed one; an unknown installed version is not compared), the start-up ad for
 * this install and the report of an ad tap.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.model.LoginModel.reason;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettingContract;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.model.SettingModel;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.VersionUtils;

/**
 * Every request goes through one SettingModel, and each subscription is passed to addSubscription
 * from BasePresenter. No loading view is shown for any of these calls.
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    private final SettingModel mModel = new SettingModel();

    @Override
    public void checkVersion(boolean checkedManually) {
        addSubscription(mModel.checkVersion().subscribe(entity -> {
            SettingEntity.EntityBean version = entity.getEntity();
            // Only a successful answer with a non-null entity is compared. Otherwise an automatic
            // check stays silent, and a manual one shows the server's message, which may be null.
            if (entity.isSuccess() && version != null) {
                boolean newer = isNewer(version.getVersionName(), VersionUtils.getVersionName());
                // The view gets the comparison result together with the server's version name,
                // download url and force flag, and decides for itself whether to prompt.
                mView.versionChecked(newer, version.getVersionName(), version.getDownloadUrl(), version.isForce(), checkedManually);
            } else if (checkedManually) {
                mView.showDataError(entity.getMessage());
            }
        }, error -> {
            // A transport error is shown only when the user asked for the check, but it is always
            // logged.
            if (checkedManually) mView.showDataError(reason(error));
            LogUtils.e("检查版本异常：" + error.getMessage());
        }));
    }

    @Override
    public void getAds(String installId) {
        addSubscription(mModel.getAds(installId).subscribe(entity -> {
            // A refused answer or a null entity shows no ad at all.
            if (entity.isSuccess() && entity.getEntity() != null) mView.showAds(entity.getEntity());
        }, error -> LogUtils.e("获取广告异常：" + error.getMessage())));
    }

    @Override
    public void closeAds(String popupSloganDetailId) {
        addSubscription(mModel.closeAds(popupSloganDetailId).subscribe(entity -> {
            // The ad-tap report never reaches the view; only a refusal or an error is logged.
            if (!entity.isSuccess()) LogUtils.e("广告点击上报失败：" + entity.getMessage());
        }, error -> LogUtils.e("广告点击上报异常：" + error.getMessage())));
    }

    /** Whether "1.2.10" is later than "1.2.9": dotted numbers compared part by part. */
    static boolean isNewer(String server, String installed) {
        // A null server version, or a null or empty installed version, gives false, so no update
        // is offered.
        if (server == null || installed == null || installed.isEmpty()) return false;
        String[] a = server.split("\\."), b = installed.split("\\.");
        // The shorter version is padded with zeros. For example, "1.2" against "1.2.0" compares 0
        // with 0 at i=2 and ends equal, so the result is false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            // The first differing part decides. For "1.2.10" against "1.2.9", i=2 compares 10 with
            // 9 and returns true.
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * Non-digit characters are stripped before parsing, so "3-beta" reads as 3. A part left empty
     * (such as "rc") or one too large for an int throws NumberFormatException and counts as 0.
     */
    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
