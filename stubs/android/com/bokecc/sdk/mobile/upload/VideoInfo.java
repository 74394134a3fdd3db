/*
 * Plain stand-in for the CC (bokecc) VOD SDK's VideoInfo, used by SelectMediaDialog: what an Uploader
 * sends (title, file, account) and, once the upload has finished, the id the video service gave it.
 */
package com.bokecc.sdk.mobile.upload;

public class VideoInfo {
    private String title, filePath, userId, videoId;

    public void setTitle(String title) { this.title = title; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getVideoId() { return videoId; }

    String getFilePath() { return filePath; }

    String getUserId() { return userId; }

    void setVideoId(String videoId) { this.videoId = videoId; }
}
