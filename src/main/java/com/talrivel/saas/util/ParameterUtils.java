/*
 * Builds the signed parameter set that goes with each DemoApi request. The models and presenters
 * call resetParams, then putParams for each field (or noParams when there is none), then
 * getParamsMap, which adds the timestamp under Constant.TIME_STAMP, and getSign over that map.
 * The sign is the MD5 of the map's "key=value" pairs in key order joined with "&"; null values
 * are left out, as Retrofit leaves them out of the form.
 */
package com.talrivel.saas.util;

import java.util.Map;
import java.util.TreeMap;

public class ParameterUtils {
    private static TreeMap<String, String> params = new TreeMap<>();

    /** Starts a new set; a map handed out earlier keeps its entries. */
    public static synchronized void resetParams() {
        params = new TreeMap<>();
    }

    public static synchronized void putParams(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    /** The request carries no fields of its own: only the timestamp is signed. */
    public static synchronized void noParams() {
        params.clear();
    }

    /** The current set with a fresh timestamp (milliseconds); values are Strings. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> TreeMap<String, T> getParamsMap() {
        params.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        return (TreeMap<String, T>) params;
    }

    public static String getSign(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return MD5Utils.encrypt(sb.toString());
    }
}
