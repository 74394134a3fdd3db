/*
 * Unfinished downloads for v2.download.DownloadingActivity. The data are the SDK's DownloadInfo
 * items; UIData holds the matching display records (same index), which give the lesson name, the
 * file size, the progress and the check state. In edit mode (editEnabled) each row shows its box.
 * setUIStatus draws a running download: progress, "下载中" and "downloaded / total".
 */
package com.talrivel.saas.v2.download.adpater;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.koo96.sdk.DownloadInfo;
import com.talrivel.saas.R;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.util.StorageUtils;

import java.util.List;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadInfo, BaseViewHolder> {
    public final List<OwnDownloadInfo> UIData;
    public boolean editEnabled;

    public DownloadingAdapter(List<OwnDownloadInfo> UIData) {
        super(R.layout.item_download_ing);
        this.UIData = UIData;
    }

    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadInfo info) {
        int index = getData().indexOf(info);
        OwnDownloadInfo ui = index >= 0 && index < UIData.size() ? UIData.get(index) : null;
        helper.setText(R.id.item_download_ing_name, ui != null ? ui.getCatalogName() : "")
                .setGone(R.id.item_download_ing_check, editEnabled);
        ((CheckBox) helper.getView(R.id.item_download_ing_check)).setChecked(ui != null && ui.isCheck());
        TextView status = helper.getView(R.id.item_download_ing_status_tv);
        switch (info.getStatus()) {
            case 3:
                setUIStatus(info, helper.getView(R.id.item_download_ing_progress), status, helper.getView(R.id.item_download_ing_size));
                return;
            case 5:
                status.setText("错误");
                break;
            case 8:
                status.setText("继续下载");
                break;
            default:
                status.setText("等待");
                break;
        }
        helper.setProgress(R.id.item_download_ing_progress, ui != null ? ui.getProgress() : 0);
        helper.setText(R.id.item_download_ing_size, ui != null ? StorageUtils.convertFileSize(ui.getSize()) : "");
    }

    /**
     * Shows a running download from the display record of the same index (progress in percent).
     */
    public void setUIStatus(DownloadInfo info, ProgressBar progressBar, TextView statusView, TextView sizeView) {
        int index = getData().indexOf(info);
        OwnDownloadInfo ui = index >= 0 && index < UIData.size() ? UIData.get(index) : null;
        long total = ui != null ? ui.getSize() : 0;
        int progress = ui != null ? ui.getProgress() : 0;
        progressBar.setProgress(progress);
        statusView.setText("下载中");
        sizeView.setText(StorageUtils.convertFileSize(total * progress / 100) + " / " + StorageUtils.convertFileSize(total));
    }
}
