/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DWStorageUtil: holds the DWSdkStorage the app
 * registers at start.
 */
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
