/*
 * Shared by the check-in, feedback, article, teacher, home and system-message models: signs a
 * request the way every model does (ParameterUtils reset, put each field, read the map with its
 * timestamp, sign it) and moves an Observable onto the io scheduler with delivery on the main
 * thread. Also gives the stored user id.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class Params {
    static final String KEY = "YOUR_APP_KEY";

    private Params() {
    }

    /** The signed map of the given key/value pairs; null values are left out as in the form. */
    static TreeMap<String, String> sign(Object... pairs) {
        ParameterUtils.resetParams();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            ParameterUtils.putParams((String) pairs[i], pairs[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    static String sign(TreeMap<String, String> map) {
        return ParameterUtils.getSign(map);
    }

    static String time(TreeMap<String, String> map) {
        return map.get(Constant.TIME_STAMP);
    }

    static long userId() {
        return PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
    }

    static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
