/*
 * Builds the order string of an Alipay app payment (alipay.trade.app.pay) for AliPayTools: the
 * request parameters, their URL-encoded form and the "sign=" part, an RSA (SHA1) or RSA2 (SHA256)
 * signature with a PKCS#8 private key over the parameters sorted by name.
 */
package com.talrivel.saas.alipay.tools;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AliPayOrderInfoUtil {

    /**
     * The result is a TreeMap, so its keys come back sorted by name, which is the order the
     * signature is computed over; the order itself travels as the one JSON string in biz_content.
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String outTradeNo, String name, String money, String detail) {
        Map<String, String> params = new TreeMap<>();
        JSONObject biz = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null detail leaves "body"
            // out of biz_content; the catch only turns the checked JSONException into an unchecked
            // one.
            biz.put("timeout_express", "30m").put("product_code", "QUICK_MSECURITY_PAY").put("total_amount", money)
                    .put("subject", name).put("body", detail).put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        params.put("app_id", appId);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The device clock and default time zone give the time; Locale.CHINA only fixes how the
        // digits and symbols are written.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /** key=URL-encoded value pairs joined by "&". */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Copying into a new TreeMap sorts any map passed in, so the pairs keep the same order as
        // in getSign; only values are encoded, keys are written as they are. For example, subject
        // "a b" becomes "subject=a+b".
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** "sign=" and the URL-encoded signature over the plain key=value pairs. */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            // The text that is signed uses the raw values, not the URL-encoded ones, e.g.
            // "app_id=1&charset=utf-8&…".
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            // rsaKey must be the Base64 of a PKCS#8 private key; bad Base64 makes Base64.decode
            // throw IllegalArgumentException, which the catch below also takes.
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, and the URL encoding stops its '+', '/' and
            // '=' from breaking the joined parameter string.
            return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            // Every signing failure reaches the caller as one IllegalArgumentException that keeps
            // its cause.
            throw new IllegalArgumentException("支付宝订单签名失败", e);
        }
    }

    private static String encode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch only satisfies the
            // checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
