/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DWSdkStorage: the key-value store the app hands to
 * the SDK (DemoApplication backs it with SharedPreferences).
 */
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
