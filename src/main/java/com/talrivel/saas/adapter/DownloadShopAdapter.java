/*
 * One row per school (shop) that has finished downloads, for DownloadFragment; the items are the
 * shop names and a tap opens that shop's downloads.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;

public class DownloadShopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DownloadShopAdapter() {
        super(R.layout.item_download_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_download_shop_name, item);
    }
}
