/*
 * Holds the app's ObjectBox store for the CC download tasks. DemoApplication opens it once at
 * start-up with init; DataSet reads it through get.
 */
package com.talrivel.saas.v2.ccdownload.utils;

import android.content.Context;

import io.objectbox.BoxStore;

public class ObjectBox {

    private static BoxStore boxStore;

    public static void init(Context context) {
        // An application created again in the same process (as under a test runner) reopens the store.
        if (boxStore != null && !boxStore.isClosed()) {
            boxStore.close();
        }
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }

    public static BoxStore get() {
        return boxStore;
    }
}
