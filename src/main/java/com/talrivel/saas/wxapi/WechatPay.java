/*
 * WeChat app payment for SureOrderActivity over the WeChat open SDK: init registers the app id the
 * pay answer named, doPay sends the server's pay data (appid, partnerid, prepayid, package,
 * noncestr, timestamp, sign) to the WeChat app. Without an installed WeChat that supports payment,
 * incomplete pay data, or a request the SDK will not send, the caller hears onWechatPayError at
 * once (NO_OR_LOW_WX, ERROR_PAY_PARAM, ERROR_PAY) and the order stays unpaid. A payment made in
 * WeChat is reported back by WeChat to the app's pay-result screen, not to this class.
 */
package com.talrivel.saas.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WechatPay {
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;
    private static WechatPay sInstance;
    private final String appId;
    private final IWXAPI api;

    private WechatPay(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /** Keeps one instance per app id; a new id (another school) makes a new one. */
    public static void init(Context context, String appId) {
        if (sInstance == null || !TextUtils.equals(sInstance.appId, appId)) {
            sInstance = new WechatPay(context.getApplicationContext(), appId);
        }
    }

    public static WechatPay getInstance() {
        return sInstance;
    }

    public void doPay(Map<String, String> payInfo, WXPayResultCallBack callBack) {
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callBack.onWechatPayError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo == null ? null : payInfo.get("appid");
        req.partnerId = payInfo == null ? null : payInfo.get("partnerid");
        req.prepayId = payInfo == null ? null : payInfo.get("prepayid");
        req.packageValue = payInfo == null ? null : payInfo.get("package");
        req.nonceStr = payInfo == null ? null : payInfo.get("noncestr");
        req.timeStamp = payInfo == null ? null : payInfo.get("timestamp");
        req.sign = payInfo == null ? null : payInfo.get("sign");
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.partnerId) || TextUtils.isEmpty(req.prepayId)
                || TextUtils.isEmpty(req.packageValue) || TextUtils.isEmpty(req.nonceStr)
                || TextUtils.isEmpty(req.timeStamp) || TextUtils.isEmpty(req.sign)) {
            callBack.onWechatPayError(ERROR_PAY_PARAM);
            return;
        }
        if (!api.sendReq(req)) {
            callBack.onWechatPayError(ERROR_PAY);
        }
    }

    public interface WXPayResultCallBack {
        void onWechatPaySuccess();

        void onWechatPayError(int errorCode);

        void onWechatPayCancel();
    }
}
