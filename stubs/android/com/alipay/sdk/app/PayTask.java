/*
 * Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), used by AliPayTools. No
 * payment is made: payV2 answers unpaid, resultStatus "6001" (cancelled). A TEST may set
 * answerPaid to get resultStatus "9000" instead; nothing in the app sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test-only switch: when true, payV2 answers paid. Defaults to unpaid. */
    public static volatile boolean answerPaid = false;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = answerPaid;
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
