/*
 * The object web pages reach as window.android (tenant offline page, picture check dialog). Page
 * calls arrive on the browser's thread and are handed to the main thread, where the screen's
 * OnJsActionListener gets them: onBack leaves the page, verifySuccess reports a passed picture
 * check, replay carries the sixteen playback values of a replay request.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JsCallBack {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnJsActionListener listener;

    public void setOnJsActionListener(OnJsActionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onBack() {
        handler.post(() -> {
            if (listener != null) listener.onBack();
        });
    }

    @JavascriptInterface
    public void verifySuccess() {
        handler.post(() -> {
            if (listener != null) listener.verifySuccess();
        });
    }

    @JavascriptInterface
    public void replay(String tad, String questionGid, String questionCid, String type, String player, String biz, String sign,
                       String sessionID, String loop, String lms, String dir, String dpi, String qj, String bitrate, String auto, String hls) {
        handler.post(new JsCallBackReplayTask(this, tad, questionGid, questionCid, type, player, biz, sign,
                sessionID, loop, lms, dir, dpi, qj, bitrate, auto, hls));
    }

    /** Main-thread half of replay, run by JsCallBackReplayTask. */
    void replayOnMainThread(String tad, String questionGid, String questionCid, String type, String player, String biz, String sign,
                                      String sessionID, String loop, String lms, String dir, String dpi, String qj, String bitrate, String auto, String hls) {
        if (listener != null) {
            listener.replay(tad, questionGid, questionCid, type, player, biz, sign, sessionID, loop, lms, dir, dpi, qj, bitrate, auto, hls);
        }
    }

    /** Screens override the calls they handle; the others are logged and dropped. */
    public abstract static class OnJsActionListener {
        public void onBack() {
            LogUtils.i("JsCallBack", "onBack 未处理");
        }

        public void verifySuccess() {
            LogUtils.i("JsCallBack", "verifySuccess 未处理");
        }

        public void replay(String tad, String questionGid, String questionCid, String type, String player, String biz, String sign,
                           String sessionID, String loop, String lms, String dir, String dpi, String qj, String bitrate, String auto, String hls) {
            LogUtils.i("JsCallBack", "replay 未处理：" + type + "/" + sessionID);
        }
    }
}
