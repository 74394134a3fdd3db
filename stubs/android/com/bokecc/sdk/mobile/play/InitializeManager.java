/*
 * Plain stand-in for the CC (bokecc) VOD SDK's InitializeManager: DemoApplication initialises the
 * SDK once at start; the stand-in only records that it happened.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;
    private boolean initialized;

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) instance = new InitializeManager();
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
