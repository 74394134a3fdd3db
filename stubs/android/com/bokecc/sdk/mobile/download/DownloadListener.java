/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DownloadListener: the callbacks of a Downloader
 * (implemented by v2.download.utils.DownloadManager). They arrive on the download thread.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    void handleProcess(long downloaded, long total, String speed);

    void handleException(HuodeException e, int status);

    void handleStatus(String videoId, int status);

    void handleCancel(String fileName);

    void getFormat(String format);
}
