/*
 * Unfinished downloads grouped under their course names, for DownloadingActivity. An item row
 * shows the lesson name, kind, progress, size and state (2/6 等待, 3 下载中, 5 错误, 8 暂停); in edit
 * mode (showDel) it shows a box whose changes go to OnDownloadingClickListener.checkEvent with the
 * item's download id.
 */
package com.talrivel.saas.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadingNewEntity;
import com.talrivel.saas.entity.DownloadingSection;
import com.talrivel.saas.util.StorageUtils;

import java.util.List;

public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {

    /**
     * Receives each box change with the new checked state and the item's download id, so the host
     * can add that id to its selection or drop it.
     */
    public interface OnDownloadingClickListener {
        void checkEvent(boolean isChecked, String checkId);
    }

    private OnDownloadingClickListener listener;

    public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setOnDownloadingClickListener(OnDownloadingClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        // Header rows carry only the course name in item.header; item rows carry the download in
        // item.t.
        helper.setText(R.id.item_downloading_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingSection item) {
        DownloadingNewEntity entity = item.t;
        String state;
        // Status 3, 5 and 8 each have their own label; 2, 6 and any other value read 等待.
        switch (entity.getStatus()) {
            case 3:
                state = "下载中";
                break;
            case 5:
                state = "错误";
                break;
            case 8:
                state = "暂停";
                break;
            default:
                state = "等待";
                break;
        }
        helper.setText(R.id.item_downloading_name, entity.getCatalogName())
                .setText(R.id.item_downloading_type, entity.isVideo() ? "视频" : "音频")
                .setText(R.id.item_downloading_status, state)
                .setText(R.id.item_downloading_size, StorageUtils.convertFileSize(entity.getSize()))
                .setProgress(R.id.item_downloading_progress, entity.getProgress())
                .setGone(R.id.item_downloading_check, entity.isShowDel());
        CheckBox box = helper.getView(R.id.item_downloading_check);
        // The box state comes from the entity, so a reused row shows its own item's choice.
        box.setChecked(entity.isCheck());
        // This is a click listener, not a checked-change one, so setChecked during binding reports
        // nothing. The new state is written back to the entity before the host is told.
        box.setOnClickListener(v -> {
            entity.setCheck(box.isChecked());
            if (listener != null) listener.checkEvent(box.isChecked(), entity.getDownloadId());
        });
    }
}
