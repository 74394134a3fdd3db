/*
 * Plain stand-in for the CC classroom module's ClassroomInit: DemoApplication sets the module up
 * at start and ends it on terminate; ClassroomEntryHelper refuses to join before init.
 */
package com.bokecc.room;

import android.app.Application;

public class ClassroomInit {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void terminate() {
        application = null;
    }

    static boolean isInitialized() {
        return application != null;
    }
}
