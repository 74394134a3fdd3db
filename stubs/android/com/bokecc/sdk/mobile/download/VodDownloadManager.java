/*
 * Plain stand-in for the CC (bokecc) VOD SDK's VodDownloadManager, the download queue that
 * DownloadSelectActivity fills. Each inserted DownloadConfig becomes a Downloader stand-in that
 * starts at once and writes <downloadPath>/<fileName><ext> from the config's source URL; the
 * counts come from the downloaders' statuses. Entries are kept in memory for the process only.
 */
package com.bokecc.sdk.mobile.download;

import android.content.Context;

import com.bokecc.sdk.mobile.play.MediaMode;

import java.util.LinkedHashMap;
import java.util.Map;

public class VodDownloadManager {
    private static final VodDownloadManager INSTANCE = new VodDownloadManager();
    private final Map<String, Downloader> downloads = new LinkedHashMap<>();
    private String userId, apiKey, downloadPath;

    public static VodDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String userId, String apiKey, String downloadPath) {
        this.userId = userId;
        this.apiKey = apiKey;
        this.downloadPath = downloadPath;
    }

    public synchronized void insertDownload(DownloadConfig config) {
        if (downloadPath == null || downloads.containsKey(config.fileName)) return;
        Downloader downloader = new Downloader(downloadPath, config.fileName, config.source, userId, apiKey, config.verificationCode);
        downloader.setDownloadMode(config.mediaType == 2 ? MediaMode.AUDIO : MediaMode.VIDEO);
        downloader.setDownloadDefinition(config.definition);
        downloads.put(config.fileName, downloader);
        downloader.start();
    }

    public synchronized boolean isExistDownloadInfo(String fileName) {
        return downloads.containsKey(fileName);
    }

    public synchronized int getDownloadingCount() {
        return count(Downloader.DOWNLOAD);
    }

    public synchronized int getPauseAndWaitCount() {
        return count(Downloader.WAIT);
    }

    private int count(int status) {
        int n = 0;
        for (Downloader d : downloads.values()) if (d.getStatus() == status) n++;
        return n;
    }
}
