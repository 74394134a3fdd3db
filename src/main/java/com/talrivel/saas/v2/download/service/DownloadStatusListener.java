/*
 * Listener added to v2.download.service.DownloadService: told each time a task of the koo96
 * download manager changes status. The service passes no task (null), so a listener reads the
 * manager's list again.
 */
package com.talrivel.saas.v2.download.service;

import com.koo96.sdk.DownloadInfo;

public interface DownloadStatusListener {
    void onDownloadStatus(DownloadInfo info);
}
