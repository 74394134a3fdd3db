/*
 * One CC (bokecc) download task as the ObjectBox store keeps it: video id, title, format, download mode,
 * cover, byte range, status, creation time, definition and subtitle/logo/marquee settings. DownloadInfo_
 * and DownloadInfoCursor map it onto the store; DataSet queries it. ObjectBox fills the fields of a read
 * object directly, so their names and types must match DownloadInfo_.
 */
package com.talrivel.saas.v2.ccdownload.utils;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DownloadInfo {

    @Id
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
    private long start;
    private long end;
    private int status;
    private Date createTime;
    private int definition;
    private int firstSubtitleStatus;
    private int secondSubtitleStatus;
    private int subtitleNum;
    private String logoPath;
    private int subtitleModel;
    private String marqueeData;

    public long getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public int getFirstSubtitleStatus() {
        return firstSubtitleStatus;
    }

    public int getSecondSubtitleStatus() {
        return secondSubtitleStatus;
    }

    public int getSubtitleNum() {
        return subtitleNum;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public int getSubtitleModel() {
        return subtitleModel;
    }

    public String getMarqueeData() {
        return marqueeData;
    }

    public void setId(long id) {
        this.id = id;
    }
}
