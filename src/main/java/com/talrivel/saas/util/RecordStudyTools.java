/*
 * Small reports to the server that screens send on their own schedule: the study-time flow of the
 * open lesson (the live, replay and document screens call savePlayRecordFlow every
 * Address.INTERVAL_SEND_RECORD), page visits, and the device of a user who has just logged in.
 * Failures are only logged; nothing waits for the answers.
 */
package com.talrivel.saas.util;

import com.talrivel.saas.app.DemoApplication;

import java.util.TreeMap;

import io.reactivex.schedulers.Schedulers;

public class RecordStudyTools {
    private static final String TAG = "RecordStudyTools";
    /** Where the reports come from. */
    private static final String SOURCE = "APP";
    private static RecordStudyTools instance;

    public static synchronized RecordStudyTools getInstance() {
        if (instance == null) instance = new RecordStudyTools();
        return instance;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }

    /**
     * buyCourseId is the opened course, courseId the one holding the catalog; duration and
     * watchDuration are seconds, finish 1 studying or 2 done.
     */
    public void savePlayRecordFlow(String buyCourseId, String catalogId, String duration, String materialTypeKey,
                                   String finish, String courseId, String materialId, String watchDuration) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("duration", duration);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("materialTypeKey", materialTypeKey);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("source", SOURCE);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("materialId", materialId);
        ParameterUtils.putParams("watchDuration", watchDuration);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().savePlayRecordFlow("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseId, catalogId, duration, buyCourseId, materialTypeKey, finish, SOURCE, userId, materialId, watchDuration)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> LogUtils.i(TAG, "savePlayRecordFlow：" + r.getMessage()),
                        e -> LogUtils.e(TAG, "savePlayRecordFlow 失败：" + e.getMessage()));
    }

    /** Counts a visit of a page kind (2 course, 3 live, 5 class...). */
    public void savePageCount(String key) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("key", key);
        ParameterUtils.putParams("fromSource", SOURCE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().savePageCount("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), key, SOURCE)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> LogUtils.i(TAG, "savePageCount " + key),
                        e -> LogUtils.e(TAG, "savePageCount 失败：" + e.getMessage()));
    }

    /** Registers the logged-in user's device type. */
    public void recordUserDevice() {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", "ANDROID");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().recordUserDevice("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, "ANDROID")
                .subscribeOn(Schedulers.io())
                .subscribe(r -> LogUtils.i(TAG, "recordUserDevice：" + r.getMessage()),
                        e -> LogUtils.e(TAG, "recordUserDevice 失败：" + e.getMessage()));
    }
}
