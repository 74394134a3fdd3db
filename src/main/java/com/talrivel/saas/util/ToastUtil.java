/*
 * Short and long toasts from anywhere (presenters, adapters, screens) on the application context,
 * always shown on the main thread.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talrivel.saas.app.DemoApplication;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text, int duration) {
        Runnable r = () -> Toast.makeText(DemoApplication.getAppContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }
}
