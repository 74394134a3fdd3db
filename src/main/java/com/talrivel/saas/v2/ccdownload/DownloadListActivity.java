/*
 * "我的缓存" (MY tab, and the lesson-download screen's way to its queue): hosts DownloadShopFragment,
 * which shows the courses with finished downloads and the number of lessons still downloading, and
 * opens the downloading list or a course's lessons. It binds the offline download service early
 * (DownloadBinder), so that the downloading list finds it connected.
 */
package com.talrivel.saas.v2.ccdownload;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.fragment.DownloadShopFragment;

public class DownloadListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.download_list_back).setOnClickListener(v -> finish());
        DownloadBinder.getInstance(this);
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.download_list_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.download_list_content, new DownloadShopFragment()).commit();
        }
    }
}
