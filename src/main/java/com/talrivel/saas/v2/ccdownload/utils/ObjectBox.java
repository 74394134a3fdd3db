/*
 * Holds the app's ObjectBox store for the CC download tasks. DemoApplication opens it once at
 * start-up with init; DataSet reads it through get. Where ObjectBox's native library cannot be
 * loaded (it is served for x86-64 Linux only, so not on an Arm host) the store stays closed and
 * get returns null.
 */
package com.talrivel.saas.v2.ccdownload.utils;

import android.content.Context;

import com.talrivel.saas.util.LogUtils;

import io.objectbox.BoxStore;

public class ObjectBox {

    private static BoxStore boxStore;

    public static void init(Context context) {
        // An application created again in the same process (as under a test runner) reopens the store.
        if (boxStore != null && !boxStore.isClosed()) {
            boxStore.close();
        }
        try {
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        } catch (LinkageError e) {
            boxStore = null;
            LogUtils.e("ObjectBox unavailable: " + e);
        }
    }

    public static BoxStore get() {
        return boxStore;
    }
}
