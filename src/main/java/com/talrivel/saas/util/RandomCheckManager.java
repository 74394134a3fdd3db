/*
 * Random identity checks while a lesson plays (course screen) and the check before an exam
 * (past-paper list). ready spreads the lesson's number of checks at random seconds over its
 * length; start/pause/resume follow the player, counting played seconds, and at each check second
 * the counting stops and the listener's onCheck asks for verification. reset continues after a
 * passed check, close ends the checks. The verification results are saved on the server
 * (saveFaceRecord) before the listener hears them.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;

import com.talrivel.saas.app.DemoApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RandomCheckManager {
    private static final String TAG = "RandomCheckManager";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> checkPoints = new ArrayList<>();
    private OnCheckListener listener;
    private int played;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            played++;
            if (!checkPoints.isEmpty() && played >= checkPoints.get(0)) {
                checkPoints.remove(0);
                pause();
                if (listener != null) listener.onCheck(1);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /** count checks at distinct random seconds between 10% and 90% of a duration-second lesson. */
    public void ready(int count, int duration) {
        close();
        if (count <= 0 || duration <= 0) return;
        int from = Math.max(1, duration / 10), span = Math.max(1, duration * 8 / 10);
        Random random = new Random();
        while (checkPoints.size() < Math.min(count, span)) {
            int second = from + random.nextInt(span);
            if (!checkPoints.contains(second)) checkPoints.add(second);
        }
        Collections.sort(checkPoints);
    }

    public void start() {
        played = 0;
        resume();
    }

    public void resume() {
        if (running || checkPoints.isEmpty()) return;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Goes on towards the next check after a passed one. */
    public void reset() {
        pause();
        resume();
    }

    public void close() {
        pause();
        checkPoints.clear();
        played = 0;
    }

    /** Saves an in-lesson check and then reports success to onCheckSuccess. */
    public void saveCheckResult(String type, long targetId, int planId, int faceType, int successful, int loginFrom,
                                String requestId, String faceModelVersion, String score, String message,
                                String catalogId, String duration, String materialId, boolean success) {
        save(type, targetId, planId, faceType, successful, loginFrom, requestId, faceModelVersion, score, message,
                catalogId, duration, materialId, () -> {
                    if (listener != null) listener.onCheckSuccess(success);
                });
    }

    /** Saves the check before an exam opens and then reports to startExam. */
    public void saveCheckResultForOpenBefore(String type, int examId, int planId, int faceType, int successful, int loginFrom,
                                             String requestId, String faceModelVersion, String score, String message,
                                             String catalogId, String duration, String materialId,
                                             String remark, int index, boolean success) {
        LogUtils.i(TAG, "考前核验：" + examId + "/" + remark + "/" + index);
        save(type, examId, planId, faceType, successful, loginFrom, requestId, faceModelVersion, score, message,
                catalogId, duration, materialId, () -> {
                    if (listener != null) listener.startExam(examId, success);
                });
    }

    private void save(String type, long targetId, int planId, int faceType, int successful, int loginFrom,
                      String requestId, String faceModelVersion, String score, String message,
                      String catalogId, String duration, String materialId, Runnable then) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        int shopId = (int) PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.SHOP_ID, 0);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("shopId", shopId);
        ParameterUtils.putParams("planId", planId);
        ParameterUtils.putParams("faceType", faceType);
        ParameterUtils.putParams("successful", successful);
        ParameterUtils.putParams("loginFrom", loginFrom);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("duration", duration);
        ParameterUtils.putParams("materialId", materialId);
        ParameterUtils.putParams("requestId", requestId);
        ParameterUtils.putParams("faceModelVersion", faceModelVersion);
        ParameterUtils.putParams("score", score);
        ParameterUtils.putParams("message", message);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        LogUtils.i(TAG, "核验结果：" + type + "/" + targetId + "/" + successful);
        RetrofitUtil.getDemoApi().saveFaceRecord("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, type, shopId, planId, faceType, successful, loginFrom, catalogId, duration, materialId,
                requestId, faceModelVersion, score, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> then.run(), e -> {
                    LogUtils.e(TAG, "核验记录保存失败：" + e.getMessage());
                    then.run();
                });
    }

    /** Screens override what they use: onCheck and onCheckSuccess (lesson), startExam (exam). */
    public abstract static class OnCheckListener {
        public void onCheck(int type) {
            LogUtils.i(TAG, "onCheck " + type);
        }

        public void onCheckSuccess(boolean success) {
            LogUtils.i(TAG, "onCheckSuccess " + success);
        }

        public void startExam(int examId, boolean success) {
            LogUtils.i(TAG, "startExam " + examId + "/" + success);
        }
    }
}
