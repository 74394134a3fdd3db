/*
 * Plain stand-in for Umeng's UMConfigure (com.umeng.commonsdk): DemoApplication pre-initialises it
 * at start and initialises it after consent. It only records the app key; the PushAgent stand-in
 * refuses to register before init.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
