/*
 * WebView for the course introductions (HTML given as data): JavaScript and file access are off,
 * the accessibility bridges that old WebViews expose to scripts are removed, and the page is laid
 * out to the width of the screen.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DemoSafeWebView extends WebView {

    public DemoSafeWebView(Context context) {
        this(context, null);
    }

    public DemoSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
