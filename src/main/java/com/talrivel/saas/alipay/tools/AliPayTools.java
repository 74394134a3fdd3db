/*
 * Starts Alipay payments from an Activity and reports the outcome through OnRequestListener. Both
 * aliPay overloads run PayTask.payV2 on a new thread, then post the result map and the listener to
 * one static Handler, which reads the status and calls the listener on the thread that handler is
 * bound to. One overload builds and signs the order string from AliPayModel; the other takes a
 * string that is already signed.
 */
package com.talrivel.saas.alipay.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayTools {

    /**
     * A Message.what value that marks a payment result; the handler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Both overloads build the payload as {result map, listener}, so the casts
                    // read index 0 and index 1 in that order.
                    Object[] payload = (Object[]) msg.obj;
                    PayResult payResult = new PayResult((Map<String, String>) payload[0]);
                    OnRequestListener listener = (OnRequestListener) payload[1];
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Either callback receives the raw status string; any status other than
                        // the success code goes to onAlipayError, including a null one.
                        listener.onAlipaySuccess(resultStatus);
                    } else {
                        listener.onAlipayError(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * @param activity      activity
     * @param app_id        支付宝APPID
     * @param isRsa2        是否为RSA2加密
     * @param rsa2_private  RSA2私钥
     * @param aliPayModel   支付宝订单信息
     * @param listener      回调监听
     */
    public static void aliPay(final Activity activity, String app_id, boolean isRsa2, String rsa2_private
            , AliPayModel aliPayModel, final OnRequestListener listener) {
        // The same unsigned parameter map feeds both the query string and the signature, so both
        // come from identical values.
        Map<String, String> params = AliPayOrderInfoUtil.buildOrderParamMap(app_id, isRsa2, aliPayModel.getOut_trade_no()
                , aliPayModel.getName(), aliPayModel.getMoney(), aliPayModel.getDetail());
        String orderParam = AliPayOrderInfoUtil.buildOrderParam(params);

        String sign = AliPayOrderInfoUtil.getSign(params, rsa2_private, isRsa2);
        // The signature part is appended after an ampersand to form the final string that payV2
        // receives.
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = new Object[]{result, listener};
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付业务
     *
     * @param activity  activity
     * @param orderInfo 已签名的订单信息
     * @param listener  回调监听
     */
    public static void aliPay(final Activity activity, final String orderInfo, final OnRequestListener listener) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = new Object[]{result, listener};
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface OnRequestListener {
        void onAlipaySuccess(String resultStatus);

        void onAlipayError(String resultStatus);
    }
}
