/*
 * Image URIs for Fresco views: a web picture (Constant.ONLINEPIC) or a drawable of the app
 * (Constant.LOCALRESOURCE) in Fresco's res:// form.
 */
package com.talrivel.saas.util;

import android.net.Uri;

import com.talrivel.saas.app.DemoApplication;

public class UriUtils {
    public static Uri getUri(int type, String url) {
        if (type == Constant.ONLINEPIC && url != null) {
            return Uri.parse(url);
        }
        return Uri.EMPTY;
    }

    public static Uri getUri(int type, int resId) {
        if (type == Constant.LOCALRESOURCE) {
            return Uri.parse("res://" + DemoApplication.getAppContext().getPackageName() + "/" + resId);
        }
        return Uri.EMPTY;
    }
}
