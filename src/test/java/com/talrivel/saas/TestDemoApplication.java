/*
 * The app's Application for the tests and the start command: Fresco needs native libraries that
 * the JVM does not have, so SoLoader is put in test mode before DemoApplication starts.
 */
package com.talrivel.saas;

import com.facebook.soloader.SoLoader;
import com.talrivel.saas.app.DemoApplication;

public class TestDemoApplication extends DemoApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
