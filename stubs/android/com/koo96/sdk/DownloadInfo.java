/*
 * Plain stand-in for the koo96 SDK's DownloadInfo: one task of the koo96 DownloadManager, with its
 * id and status (2/6 waiting, 3 downloading, 4 done, 5 error, 8 paused, as the app reads them).
 */
package com.koo96.sdk;

public class DownloadInfo {
    private final String id;
    int status;

    DownloadInfo(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
