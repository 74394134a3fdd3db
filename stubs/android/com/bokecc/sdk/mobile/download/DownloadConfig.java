/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DownloadConfig: one queued download as
 * DownloadSelectActivity describes it (source URL, file name, media type 1 video / 2 audio,
 * definition, cover, user and shop).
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
}
