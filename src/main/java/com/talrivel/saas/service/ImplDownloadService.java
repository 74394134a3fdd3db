/*
 * What the download screens may ask of the offline download service (v2.ccdownload.DownloadService),
 * handed to them by binder.DownloadBinder: resume or pause one lesson, delete lessons with their
 * files, and store the check mark of a lesson in edit mode. Lessons are named by their download id.
 */
package com.talrivel.saas.service;

import java.util.List;

public interface ImplDownloadService {

    /** Starts (again) the download of a waiting, paused or failed lesson from its source url. */
    void callGoOnDownload(String downloadId, String url, boolean isVideo);

    void callPauseDownload(String downloadId, String url, boolean isVideo);

    /** Removes the lessons' records and downloaded files, stopping any that still run. */
    void calldeleteDownloadInfo(List<String> downloadIds);

    /** Writes the edit-mode check mark of one lesson into its record. */
    void callUpdateLocalDb(boolean isChecked, String downloadId);
}
