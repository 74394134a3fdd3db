/*
 * Sends the player SDK's error log from the settings screen to the server's error-log upload
 * (api/upload/appErrLog, params "sdkLog") and tells the registered listeners the outcome with
 * the file, so the screen can delete it after a success.
 */
package com.talrivel.saas.util;

import com.talrivel.saas.app.DemoApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A single shared instance holds the listener list, so a screen that registers through getInstance
 * hears about every upload started anywhere in the app until it unregisters.
 */
public class LogUploadUtils {
    private static LogUploadUtils instance;
    private final List<OnUploadListener> listeners = new ArrayList<>();

    public static synchronized LogUploadUtils getInstance() {
        if (instance == null) instance = new LogUploadUtils();
        return instance;
    }

    public void addOnUploadListener(OnUploadListener listener) {
        // Null and duplicate registrations are ignored, so a screen that registers twice still
        // gets one callback per upload.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnUploadListener(OnUploadListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    public void uploadLog(File file) {
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        // The shared parameter set is cleared first so fields left over from another request don't
        // enter the sign; getParamsMap then adds the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("params", "sdkLog");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The timestamps part is read from the same map that was signed, so the server can
        // recompute the sign from params, userId and timestamp.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(map))
                .addFormDataPart("timestamps", map.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "sdkLog")
                .addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file))
                .build();
        // The request runs on the io scheduler and its outcome is delivered on the main thread; a
        // network error reports failure with a fixed message, and the file is passed back either
        // way.
        RetrofitUtil.getDemoApi().uploadErrorLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> notify(r.isSuccess(), r.getMessage(), file),
                        e -> notify(false, "上报失败，请稍后重试", file));
    }

    private void notify(boolean success, String msg, File file) {
        // The loop walks a copy of the list, so a listener may unregister itself inside onUploaded
        // without breaking the iteration.
        for (OnUploadListener l : new ArrayList<>(listeners)) {
            l.onUploaded(success, msg, file);
        }
    }

    public interface OnUploadListener {
        void onUploaded(boolean success, String msg, File file);
    }
}
