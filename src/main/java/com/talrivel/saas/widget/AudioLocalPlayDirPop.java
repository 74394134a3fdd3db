/*
 * Directory popup of the local audio player: the downloaded chapters of the course with their
 * sections indented below them, the one playing in blue. A tap on a row reports it through
 * OnDirItemClickLister (its index, name, file, and whether it has audio to play).
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.entity.DownloadedChildEntity;
import com.talrivel.saas.entity.DownloadedParentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ListPop supplies listView, showPopupWindow and dismiss; rows flattens the chapter tree, so the
 * adapter works by plain position.
 */
public class AudioLocalPlayDirPop extends ListPop {

    /**
     * The rows shown: each parent followed by its children.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * The listener may stay null; a tap then only closes the popup.
     */
    private OnDirItemClickLister listener;

    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> dirData) {
        super(context, "目录");
        // The adapter is set before setDirData, which calls notifyDataSetChanged on it.
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new DirAdapter());
        setDirData(dirData);
    }

    public void setDirData(ArrayList<MultiItemEntity> dirData) {
        // The list is cleared first, so each call replaces the rows instead of adding to them.
        rows.clear();
        if (dirData != null) {
            for (MultiItemEntity item : dirData) {
                // Only top-level parents are taken, and children come only from their parent's
                // getSubItems; for example, [P1(c1, c2), P2] gives rows P1, c1, c2, P2.
                if (item instanceof DownloadedParentEntity) {
                    DownloadedParentEntity parent = (DownloadedParentEntity) item;
                    rows.add(parent);
                    if (parent.getSubItems() != null) {
                        rows.addAll(parent.getSubItems());
                    }
                }
            }
        }
        // Everything is redrawn, because the whole list may have changed.
        listView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the directory; the anchor is the view it was opened from.
     */
    public void showPopupWindow(View anchor) {
        // The anchor is not used; the popup shows the way ListPop shows it.
        showPopupWindow();
    }

    public void setOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isParent, boolean coursePlay, int index, String catalogName,
                            String url, String catalogId, String catalogType, boolean hasAudio);
    }

    private class DirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // rowText gets 16 for parents and 32 for children, which gives children their deeper
            // indent.
            return new RecyclerView.ViewHolder(rowText(parent.getContext(), viewType == 0 ? 16 : 32)) {
            };
        }

        @Override
        public int getItemViewType(int position) {
            // Any row that is not a parent is type 1 and is later bound as a
            // DownloadedChildEntity.
            return rows.get(position) instanceof DownloadedParentEntity ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            Object row = rows.get(position);
            if (row instanceof DownloadedParentEntity) {
                DownloadedParentEntity p = (DownloadedParentEntity) row;
                // coursePlay is the inverse of isCatalog and hasAudio the inverse of isVideo; the
                // ids are turned into text, and isClick marks the row that is playing.
                bind(view, true, !p.isCatalog(), p.getParentIndex(), p.getCatalogName(), p.getUrl(),
                        String.valueOf(p.getDownloadId()), String.valueOf(p.getType()), !p.isVideo(), p.isClick());
            } else {
                DownloadedChildEntity c = (DownloadedChildEntity) row;
                bind(view, false, !c.isCatalog(), c.getParentIndex(), c.getCatalogName(), c.getUrl(),
                        String.valueOf(c.getDownloadId()), String.valueOf(c.getType()), !c.isVideo(), c.isClick());
            }
        }

        private void bind(TextView view, boolean isParent, boolean coursePlay, int index, String name, String url,
                          String catalogId, String type, boolean hasAudio, boolean playing) {
            view.setText(name);
            // 0xFF3E83E5 is the blue of the playing row, and every other row gets the dark grey.
            view.setTextColor(playing ? 0xFF3E83E5 : 0xFF333333);
            // The listener is set again on every bind because holders are reused, so each tap
            // reports the values of the row now shown.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDirItemClick(isParent, coursePlay, index, name, url, catalogId, type, hasAudio);
                }
                // The popup closes after every tap, even when no listener is set.
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
