/*
 * Plain stand-in for the CC live module's LiveSDKHelper: DemoApplication initialises and ends the
 * live SDK through it, and the course screens set the group (shop) a room is opened for.
 */
package com.bokecc.livemodule;

import android.app.Application;

public class LiveSDKHelper {
    private static Application application;
    private static String groupId;

    public static void initSDK(Application app) {
        application = app;
    }

    public static void onTerminate() {
        application = null;
        groupId = null;
    }

    public static void setGroupId(String id) {
        groupId = id;
    }
}
