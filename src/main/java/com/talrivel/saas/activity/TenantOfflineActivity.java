/*
 * Shows the offline page for a shop in an embedded AgentWeb view. The user can leave through the
 * reselect button or through a JavaScript callback. onCreate reads the shop name and a check flag
 * from the intent extras, loads the page with the name appended, and registers a JsCallBack. Both
 * exits open ScannerSelectionPlatformActivity when the flag is set, then finish. Lifecycle
 * callbacks are forwarded to AgentWeb.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.talrivel.saas.R;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;

public class TenantOfflineActivity extends AppCompatActivity {

    @BindView(R.id.tenant_offline_web_layout)
    LinearLayout tenantOfflineWebLayout;
    private AgentWeb mAgentWeb;
    /**
     * Set once in onCreate from the IS_SHOP_CHECK extra and decides whether leaving reopens
     * platform selection.
     */
    private boolean isFromCheck;
    /**
     * Base page address. The shop name is appended right after the shopName key, followed by an
     * isMobile parameter.
     */
    private String url = "https://boss.saas.example/boss/tenantOffline?shopName=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_offline_layout);
        // Must follow setContentView so that the bound container exists before AgentWeb uses it as
        // its parent.
        ButterKnife.bind(this);
        String name = getIntent().getExtras().getString(Constant.SHOP_NAME);
        isFromCheck = getIntent().getExtras().getBoolean(Constant.IS_SHOP_CHECK);
        // -1 for both layout params is MATCH_PARENT, so the web view fills tenantOfflineWebLayout.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(tenantOfflineWebLayout, new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator(getResources().getColor(R.color.main_color))// 使用默认进度条
                .createAgentWeb().ready().go(url + Uri.encode(name) + "&isMobile=Android");
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void onBack() {
                if (isFromCheck) {
                    startActivity(new Intent(TenantOfflineActivity.this, ScannerSelectionPlatformActivity.class));
                }
                finish();
            }
        });
        // The callback object is exposed to page scripts under the name android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
    }

    @OnClick(R.id.reselect)
    public void onViewClicked() {
        if (isFromCheck) {
            startActivity(new Intent(TenantOfflineActivity.this, ScannerSelectionPlatformActivity.class));
        }
        finish();
    }

    // 生命周期监听
    @Override
    protected void onPause() {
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
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
