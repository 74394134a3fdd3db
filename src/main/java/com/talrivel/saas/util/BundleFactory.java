/*
 * Builds a Bundle in one chain for the screens that start others:
 * BundleFactory.builder().putData(key, value)...end(). Each value goes in with the put that
 * matches its runtime type, so the receiver reads it with the matching getter.
 */
package com.talrivel.saas.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleFactory {
    private final Bundle bundle = new Bundle();

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    public BundleFactory putData(String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("BundleFactory: 不支持的类型 " + value.getClass().getName() + " (" + key + ")");
        }
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
