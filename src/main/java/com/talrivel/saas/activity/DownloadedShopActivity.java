/*
 * Shows a shop name from the intent as the title, with a back icon that closes the screen; the
 * other base-class hooks are left empty.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;

public class DownloadedShopActivity extends BaseActivity {

    ImageView downloadShopBack;
    TextView downloadShopTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_shop;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // The title comes from the SHOP_NAME extra; if the bundle lacks that key, getString
        // returns null and the title shows empty.
        Bundle bundle=getIntent().getExtras();
        downloadShopBack.setOnClickListener(v -> finish());
        downloadShopTitle.setText(bundle.getString(Constant.SHOP_NAME));

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }
}
