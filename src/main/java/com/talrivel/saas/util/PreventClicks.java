/*
 * Guards a button against repeated taps: isFastClick answers true when the last accepted tap is
 * at least a second ago (the tap may go ahead), false for a tap that comes too soon.
 */
package com.talrivel.saas.util;

import android.os.SystemClock;

public class PreventClicks {
    private static final long MIN_DELAY = 1000;
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now >= lastClick && now - lastClick < MIN_DELAY) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
