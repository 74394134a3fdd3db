/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DownloadConfig: one queued download as
 * DownloadSelectActivity describes it (source URL, file name, media type 1 video / 2 audio,
 * definition, cover, user and shop); the app's download service reads it back when the queue
 * reports on it.
 */
package com.bokecc.sdk.mobile.download;

public class DownloadConfig {
    final String source, verificationCode, fileName, cover, shopId;
    final int mediaType, definition, userId;

    public DownloadConfig(String source, String verificationCode, String fileName, int mediaType, int definition,
                          String cover, int userId, String shopId) {
        this.source = source;
        this.verificationCode = verificationCode;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.definition = definition;
        this.cover = cover;
        this.userId = userId;
        this.shopId = shopId;
    }

    public String getSource() { return source; }

    public String getFileName() { return fileName; }

    public int getMediaType() { return mediaType; }

    public String getCover() { return cover; }

    public String getShopId() { return shopId; }
}
