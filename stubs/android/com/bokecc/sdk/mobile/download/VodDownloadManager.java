/*
 * Plain stand-in for the CC (bokecc) VOD SDK's VodDownloadManager, the download queue that
 * DownloadSelectActivity fills. Each inserted DownloadConfig becomes a Downloader stand-in that
 * starts at once and writes <downloadPath>/<fileName><ext> from the config's source URL; queued
 * downloads are named by their file name for pause, resume and delete, and the counts come from
 * the downloaders' statuses. Each status, and each new whole percent of progress, goes to the
 * process listener (the app's download service) with the config it belongs to; a download stops
 * reporting once deleted. Entries are kept in memory for the process only.
 */
package com.bokecc.sdk.mobile.download;

import android.content.Context;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VodDownloadManager {
    private static final VodDownloadManager INSTANCE = new VodDownloadManager();
    private final Map<String, Downloader> downloads = new ConcurrentHashMap<>();
    private String userId, apiKey, downloadPath;
    private volatile OnProcessDownloadListener processListener;

    /** Told of every status (a Downloader status) and progress of a queued download; percent is -1 with a status. */
    public interface OnProcessDownloadListener {
        void onProcess(DownloadConfig config, int status, int percent, long total);
    }

    public static VodDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String userId, String apiKey, String downloadPath) {
        this.userId = userId;
        this.apiKey = apiKey;
        this.downloadPath = downloadPath;
    }

    public void setOnProcessDownloadListener(OnProcessDownloadListener listener) {
        processListener = listener;
    }

    public void insertDownload(DownloadConfig config) {
        Downloader downloader;
        synchronized (this) {
            if (downloadPath == null || downloads.containsKey(config.fileName)) return;
            downloader = new Downloader(downloadPath, config.fileName, config.source, userId, apiKey, config.verificationCode);
            downloads.put(config.fileName, downloader);
        }
        downloader.setDownloadMode(config.mediaType == 2 ? MediaMode.AUDIO : MediaMode.VIDEO);
        downloader.setDownloadDefinition(config.definition);
        downloader.setDownloadListener(new DownloadListener() {
            private int percent = -1;

            @Override
            public void handleProcess(long downloaded, long total, String speed) {
                int p = total > 0 ? (int) (downloaded * 100 / total) : 0;
                if (p != percent) tell(Downloader.DOWNLOAD, percent = p, total);
            }

            @Override
            public void handleException(HuodeException e, int status) {
            }

            @Override
            public void handleStatus(String videoId, int status) {
                tell(status, -1, 0);
            }

            @Override
            public void handleCancel(String fileName) {
            }

            @Override
            public void getFormat(String format) {
            }

            private void tell(int status, int p, long total) {
                OnProcessDownloadListener l = processListener;
                if (l != null && downloads.get(config.fileName) == downloader) l.onProcess(config, status, p, total);
            }
        });
        downloader.start();
    }

    public boolean isExistDownloadInfo(String fileName) {
        return downloads.containsKey(fileName);
    }

    public void pause(String fileName) {
        Downloader d = downloads.get(fileName);
        if (d != null) d.pause();
    }

    public void resume(String fileName) {
        Downloader d = downloads.get(fileName);
        if (d != null) d.start();
    }

    /** Stops and forgets the download; its file stays for the caller to remove. */
    public void delete(String fileName) {
        Downloader d = downloads.remove(fileName);
        if (d != null) d.pause();
    }

    public int getDownloadingCount() {
        return count(Downloader.DOWNLOAD, Downloader.DOWNLOAD);
    }

    public int getPauseAndWaitCount() {
        return count(Downloader.WAIT, Downloader.PAUSE);
    }

    private int count(int status, int other) {
        int n = 0;
        for (Downloader d : downloads.values()) if (d.getStatus() == status || d.getStatus() == other) n++;
        return n;
    }
}
