/*
 * Hosts a WebFunctionFragment, passing it a page url, share details and a face-check flag that all
 * arrive as intent extras. A numeric tag picks the status bar colour. DIRECTLY_CLOSE decides
 * whether key presses reach the fragment before the activity handles them. The fragment is
 * attached once, in initData.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.WebFunctionFragment;
import com.talrivel.saas.util.LogUtils;

public class WebFunctionActivity extends BaseActivity {

    private WebFunctionFragment webFragment;
    private boolean directlyClose;

    /**
     * Full launcher, which also carries the share metadata and the face-check flag.
     */
    public static void start(Context context, String webUrl, int webTag,
                             String shareUrl, String shareTitle,String shareSubtitle,
                             String shareIconUrl, boolean faceChecked, boolean destroyDirectly) {
        Intent intent = new Intent(context, WebFunctionActivity.class);
        intent.putExtra("WEB_URL", webUrl);
        intent.putExtra("WEB_TAG", webTag);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_SUBTITLE", shareSubtitle);
        intent.putExtra("SHARE_ICON_URL", shareIconUrl);
        intent.putExtra("FACE_CHECKED", faceChecked);
        intent.putExtra("FACE_CHECKED", faceChecked);
        intent.putExtra("DIRECTLY_CLOSE", destroyDirectly);
        context.startActivity(intent);
    }

    /**
     * Short launcher. The share extras it omits read back as null, and FACE_CHECKED reads back as
     * false.
     */
    public static void start(Context context, String webUrl, int webTag, boolean directlyClose) {
        Intent intent = new Intent(context, WebFunctionActivity.class);
        intent.putExtra("WEB_URL", webUrl);
        intent.putExtra("WEB_TAG", webTag);
        intent.putExtra("DIRECTLY_CLOSE", directlyClose);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // With no tag the value is 0, which falls to the white status bar.
        int tag = getIntent().getIntExtra("WEB_TAG", 0);
        String webUrl = getIntent().getStringExtra("WEB_URL");
        String shareUrl = getIntent().getStringExtra("SHARE_URL");
        String shareTitle = getIntent().getStringExtra("SHARE_TITLE");
        String shareSubtitle = getIntent().getStringExtra("SHARE_SUBTITLE");
        String shareIconUrl = getIntent().getStringExtra("SHARE_ICON_URL");
        boolean faceChecked = getIntent().getBooleanExtra("FACE_CHECKED", false);
        directlyClose = getIntent().getBooleanExtra("DIRECTLY_CLOSE", false);
        LogUtils.i(webUrl);
        // Example: a tag of 1 gives col_f1624d, 2 gives col_3e83e5, and any other value, 0
        // included, gives white.
        switch (tag) {
            case 1:
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_f1624d));
                break;
            case 2:
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_3e83e5));
                break;
            default:
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
                break;
        }
        // The fragment is added rather than replaced into web_fragment_content. The commit runs
        // asynchronously, so the fragment is not attached yet when this method returns.
        webFragment = (WebFunctionFragment) getSupportFragmentManager().findFragmentById(R.id.web_fragment_content);
        if (webFragment == null) {
            webFragment = WebFunctionFragment.create(webUrl, shareUrl, shareTitle,shareSubtitle, shareIconUrl, faceChecked);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.web_fragment_content, webFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When directlyClose is true the fragment never sees keys, so back closes the activity at
        // once. Otherwise the fragment may consume the key by returning true. The null check
        // covers keys that arrive before initData.
        if (!directlyClose && webFragment != null && webFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_function_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
