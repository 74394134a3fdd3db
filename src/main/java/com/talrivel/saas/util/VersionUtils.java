/*
 * The installed app's version name, shown on the settings and about screens.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrivel.saas.app.DemoApplication;

public class VersionUtils {
    public static String getVersionName() {
        Context context = DemoApplication.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
