/*
 * Shows a web page inside the app with a title bar. start() packs the url and title into extras,
 * and initData reads them back and loads the page into an AgentWeb placed in h5RootView. The
 * pause, resume and destroy callbacks are forwarded to AgentWeb. The back key first lets the page
 * handle it and only then closes the screen.
 */
package com.talrivel.saas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

public class WebBrowserActivity extends BaseActivity {


    TextView webTitle;
    FrameLayout h5RootView;

    /**
     * The extra keys "url" and "TITLE" must match the ones initData reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    private AgentWeb mAgentWeb;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("TITLE");
        webTitle.setText(title);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());

        // LayoutParams(-1, -1) makes the web view fill its parent in both directions. The loading
        // indicator uses main_color.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(h5RootView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onPause() {
        // mAgentWeb is only set in initData, so initData must have run before this lifecycle
        // callback.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // The AgentWeb disk cache is cleared every time this screen is destroyed.
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means the page consumed the key, for example by going back in its history.
        // Otherwise the back key sets RESULT_OK and closes the screen.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
