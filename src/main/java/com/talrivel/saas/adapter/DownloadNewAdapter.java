/*
 * One course's finished downloads as chapters (type 0, DownloadedParentEntity) with their lessons
 * (type 1, DownloadedChildEntity), for DownloadedNewActivity. Outside edit mode a tap plays the
 * item through OnDownloadedClickListener.onDirDownloadedClick (hasChildren is true when the same
 * url was saved both as video and audio, so the host asks which to play); a chapter without its own
 * file only folds. In edit mode (showDel) a tap or the box checks the item, a chapter together with
 * its lessons, and checkEvent lets the host re-read the selection; a checked chapter whose url has
 * a second saved copy adds that copy's id through addBrother so both are deleted.
 */
package com.talrivel.saas.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadedChildEntity;
import com.talrivel.saas.entity.DownloadedParentEntity;
import com.talrivel.saas.model.DownloadModel;

import java.util.List;

public class DownloadNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public interface OnDownloadedClickListener {
        void onDeleteDownloadedClick(int index);

        void onDirDownloadedClick(boolean isFree, boolean isVideo, int parentIndex, String catalogId, String catalogName, String videoSize, String url, boolean hasChildren);

        void checkEvent();

        void addBrother(String str);

        void removeBrother(String str);
    }

    private OnDownloadedClickListener listener;

    public DownloadNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_downloaded_node);
        addItemType(1, R.layout.item_downloaded_node);
    }

    public void setOnDownloadedClickListener(OnDownloadedClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        boolean parent = item.getItemType() == 0;
        DownloadedParentEntity p = parent ? (DownloadedParentEntity) item : null;
        DownloadedChildEntity c = parent ? null : (DownloadedChildEntity) item;
        boolean showDel = parent ? p.isShowDel() : c.isShowDel();
        boolean del = parent ? p.isDel() : c.isDel();
        boolean video = parent ? p.isVideo() : c.isVideo();
        // A chapter made up only to hold lessons has no download id and no file of its own.
        boolean hasFile = !parent || p.getDownloadId() != null;
        helper.itemView.setPadding(parent ? 0 : 40, 0, 0, 0);
        helper.setText(R.id.item_downloaded_name, parent ? p.getCatalogName() : c.getCatalogName())
                .setText(R.id.item_downloaded_type, video ? "视频" : "音频")
                .setGone(R.id.item_downloaded_type, hasFile)
                .setGone(R.id.item_downloaded_check, showDel);
        CheckBox box = helper.getView(R.id.item_downloaded_check);
        box.setChecked(del);
        box.setOnClickListener(v -> check(item, box.isChecked()));
        helper.itemView.setOnClickListener(v -> {
            int pos = getData().indexOf(item);
            if (showDel) {
                check(item, !del);
            } else if (!hasFile) {
                if (p.isExpanded()) collapse(pos);
                else expand(pos);
            } else if (listener != null) {
                String url = parent ? p.getUrl() : c.getUrl();
                String name = parent ? p.getCatalogName() : c.getCatalogName();
                // Downloaded files play offline, so they count as free.
                listener.onDirDownloadedClick(true, video, parent ? p.getParentIndex() : c.getParentIndex(), name, name, url,
                        parent ? p.getImageUrl() : c.getImageUrl(), DownloadModel.getIsAllType(url));
            }
        });
    }

    private void check(MultiItemEntity item, boolean checked) {
        if (item.getItemType() == 0) {
            DownloadedParentEntity p = (DownloadedParentEntity) item;
            p.setDel(checked);
            for (DownloadedChildEntity child : p.getSubItems()) child.setDel(checked);
        } else {
            ((DownloadedChildEntity) item).setDel(checked);
        }
        notifyDataSetChanged();
        if (listener == null) return;
        // checkEvent rebuilds the host's selection from the list, so the second copies of every
        // checked chapter are added again afterwards.
        listener.checkEvent();
        for (MultiItemEntity data : getData()) {
            if (data.getItemType() != 0) continue;
            DownloadedParentEntity p = (DownloadedParentEntity) data;
            if (p.getDownloadId() != null && p.isDel() && DownloadModel.getIsAllType(p.getUrl())) {
                String brother = DownloadModel.getOtherTypeDownloadId(p, p.isVideo());
                if (!brother.isEmpty()) listener.addBrother(brother);
            }
        }
    }
}
