/*
 * Stand-in for AutoLayout's config (com.zhy.autolayout.config; the library spells it "Conifg"):
 * the app-wide setting that screen sizes are taken from the whole device. No view of this app
 * scales through AutoLayout, so the setting is only kept.
 */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();
    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public void useDeviceSize() {
        useDeviceSize = true;
    }

    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }
}
