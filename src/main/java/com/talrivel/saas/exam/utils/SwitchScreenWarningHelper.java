/*
 * A Handler runnable raises a seconds counter once per second from start until check or cancel
 * removes it. check hands the result to the subclass's onWarning only if the limit was reached in
 * between, and warningCount keeps growing across cycles.
 */
package com.talrivel.saas.exam.utils;

import android.os.Handler;

import com.talrivel.saas.util.LogUtils;

/**
 * Counts the seconds spent away from the exam screen and reports a warning
 * once the allowed time has been reached.
 */
public abstract class SwitchScreenWarningHelper {
    private final Handler handler;
    private final Runnable runnable;
    private final int interval = 1000;
    private int maxTimeBound = 0;
    private int maxLeaveBound = 0;
    private int warningCount = 0;
    private int timeCount = 0;
    private boolean warning = false;

    public SwitchScreenWarningHelper() {
        // The no-argument Handler binds to the constructing thread's Looper, so the helper must be
        // built on a thread that has one.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                timeCount++;
                // Equality means at most one warning per start. A limit of 0 or less never
                // matches, because the counter starts at 1.
                if (timeCount == maxTimeBound) {
                    warning = true;
                    warningCount++;
                }
                LogUtils.i("SwitchScreenWarning", "tick=" + timeCount);
                handler.postDelayed(this, interval);
            }
        };
    }

    public void start(int maxLeaveTime, int maxLeaveCount) {
        LogUtils.i("SwitchScreenWarning", "start：允许切换的最大时间：" + maxLeaveTime + "s");
        LogUtils.i("SwitchScreenWarning", "start：允许切换的次数：" + maxLeaveCount);
        // Removing pending callbacks first stops a repeated start from running two tick chains.
        handler.removeCallbacks(runnable);
        maxTimeBound = maxLeaveTime;
        maxLeaveBound = maxLeaveCount;
        timeCount = 0;
        handler.postDelayed(runnable, interval);//开始计时
    }

    public void check() {
        if (warning) {
            // With maxLeaveBound 3, warningCount 1 gives remaining 2 and no auto-submit; at
            // warningCount 3, remaining shows 3 and auto-submit is true.
            onWarning(warningCount < maxLeaveBound ? maxLeaveBound - warningCount : maxLeaveBound, timeCount, warningCount >= maxLeaveBound);
            LogUtils.i("SwitchScreenWarning", "onWarning：" + warningCount);
            warning = false;
        } else {
            LogUtils.i("SwitchScreenWarning", "check pass");
        }
        handler.removeCallbacks(runnable);
        maxTimeBound = 0;
        maxLeaveBound = 0;
        timeCount = 0;
    }

    public void cancel() {
        LogUtils.i("SwitchScreenWarning", "cancel");
        handler.removeCallbacks(runnable);
    }

    protected abstract void onWarning(int remainingCount, int outTimeInSeconds, boolean isAutoSubmit);
}
