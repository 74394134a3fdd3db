/*
 * Plain stand-in for MobSDK (com.mob), the base of ShareSDK: DemoApplication initialises it and
 * reports the user's privacy consent. It keeps the application context for the ShareSDK stand-in
 * and answers the consent on the main looper: onComplete after init, onFailure before it.
 */
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(final boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                if (callback != null) callback.onFailure(new IllegalStateException("MobSDK 未初始化"));
                return;
            }
            policyGranted = granted;
            if (callback != null) callback.onComplete(null);
        });
    }
}
