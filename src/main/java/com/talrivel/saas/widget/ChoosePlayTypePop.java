/*
 * Popup of the downloaded-course screen for an item that holds both video and audio: the user
 * picks how to play it, and the item's data (setData) comes back through OnChoosePlayClickListener
 * with isVideo set to the choice.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class ChoosePlayTypePop extends MessagePop {

    private OnChoosePlayClickListener listener;
    private boolean isFree;
    private int parentIndex;
    private String catalogId;
    private String catalogName;
    private String videoSize;
    private String url;

    public ChoosePlayTypePop(Context context) {
        super(context);
        setTitleText("选择播放方式");
        setButtons("音频播放", () -> choose(false), "视频播放", () -> choose(true));
    }

    private void choose(boolean video) {
        if (listener != null) {
            listener.onChoosePlayClick(isFree, video, parentIndex, catalogId, catalogName, videoSize, url);
        }
    }

    public void setData(boolean isFree, boolean isVideo, int parentIndex, String catalogId, String catalogName, String videoSize, String url) {
        this.isFree = isFree;
        this.parentIndex = parentIndex;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.videoSize = videoSize;
        this.url = url;
        setMessageText(catalogName + (videoSize == null || videoSize.isEmpty() ? "" : "（" + videoSize + "）"));
    }

    public void setOnChoosePlayClickListener(OnChoosePlayClickListener listener) {
        this.listener = listener;
    }

    public interface OnChoosePlayClickListener {
        void onChoosePlayClick(boolean isFree, boolean isVideo, int parentIndex, String catalogId, String catalogName, String videoSize, String url);
    }
}
