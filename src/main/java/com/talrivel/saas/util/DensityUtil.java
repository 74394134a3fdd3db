/*
 * Size helpers for layouts: dp to pixels, and the 16:9 height of a full-width video frame used by
 * the players and the exam media views.
 */
package com.talrivel.saas.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of a 16:9 frame as wide as the screen's shorter side. */
    public static float get16_9_height(Context context) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        return Math.min(w, h) * 9f / 16f;
    }

    public static float getVideoHeight(Context context) {
        return get16_9_height(context);
    }
}
