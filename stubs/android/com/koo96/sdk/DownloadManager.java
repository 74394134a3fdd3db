/*
 * Plain stand-in for the koo96 SDK's static DownloadManager (a video download SDK). The stand-in
 * cannot fetch koo96 content: its tasks are the lessons whose status the app's download service
 * (v2.ccdownload.DownloadService) sets with setStatus, which adds a task when new; start marks a
 * known task as failed (5), stop as paused (8), delete removes it, and every change goes to the
 * status listener (v2.download.service.DownloadService).
 */
package com.koo96.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    public static final int STATUS_ERROR = 5, STATUS_PAUSED = 8;
    private static final Map<String, DownloadInfo> tasks = new LinkedHashMap<>();
    private static OnDownloadStatusChangedListener listener;

    public interface OnDownloadStatusChangedListener {
        void onDownloadStatusChanged(DownloadInfo info);
    }

    public static void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener l) {
        listener = l;
    }

    public static void start(String id) {
        change(id, STATUS_ERROR);
    }

    public static void stop(String id) {
        change(id, STATUS_PAUSED);
    }

    public static void setStatus(String id, int status) {
        synchronized (DownloadManager.class) {
            tasks.putIfAbsent(id, new DownloadInfo(id, status));
        }
        change(id, status);
    }

    public static synchronized void delete(String id) {
        tasks.remove(id);
    }

    public static synchronized List<DownloadInfo> listDownloadInfo() {
        return new ArrayList<>(tasks.values());
    }

    private static void change(String id, int status) {
        DownloadInfo info;
        synchronized (DownloadManager.class) {
            info = tasks.get(id);
            if (info == null) return;
            info.status = status;
        }
        if (listener != null) listener.onDownloadStatusChanged(info);
    }
}
