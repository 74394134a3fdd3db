/*
 * Plain stand-in for the CC (bokecc) VOD SDK's Downloader. The real one resolves a CC video id
 * through the vendor's servers; this one can only fetch a source that is itself a URL (file:,
 * http:, https:). start() copies it on a background thread to <dir>/<fileName><ext>, where ext
 * comes from the source path (else .mp4 / .mp3 by mode), reporting getFormat, WAIT/DOWNLOAD/FINISH
 * statuses and progress; a source that is not a URL, or a copy that still fails after the
 * reconnect limit, ends in handleException with status ERROR. pause() stops the running copy at
 * once (status PAUSE, nothing more is reported from it); start() then copies again from the start.
 */
package com.bokecc.sdk.mobile.download;

import android.net.Uri;
import android.os.SystemClock;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    public static final int WAIT = 100, DOWNLOAD = 200, PAUSE = 300, FINISH = 400, ERROR = 500;
    public static final int ERROR_BAD_SOURCE = 201, ERROR_NETWORK = 202;

    private final String dir, fileName, source;
    private int reconnectLimit, retryPeriod, definition;
    private MediaMode mode = MediaMode.VIDEO;
    private DownloadListener listener;
    private volatile int status = WAIT;
    /** The thread of the running copy; a copy whose thread is no longer this one reports nothing. */
    private Thread worker;

    public Downloader(String dir, String fileName, String source, String userId, String apiKey, String verificationCode) {
        this.dir = dir;
        this.fileName = fileName;
        this.source = source;
    }

    public void setReconnectLimit(int limit) { reconnectLimit = limit; }

    public void setDownloadRetryPeriod(int millis) { retryPeriod = millis; }

    public void setDownloadDefinition(int definition) { this.definition = definition; }

    public void setDownloadMode(MediaMode mode) { this.mode = mode; }

    public void setDownloadListener(DownloadListener listener) { this.listener = listener; }

    public int getStatus() { return status; }

    public synchronized void start() {
        if (worker != null || status == FINISH) return;
        worker = new Thread(this::run, "Downloader-" + fileName);
        setStatus(WAIT);
        worker.start();
    }

    public synchronized void pause() {
        if (worker == null) return;
        worker = null;
        setStatus(PAUSE);
    }

    /** Reports a status of the current copy only; an end status ends the copy. */
    private synchronized boolean report(int s) {
        if (worker != Thread.currentThread()) return false;
        if (s == FINISH || s == ERROR) worker = null;
        setStatus(s);
        return true;
    }

    private void setStatus(int s) {
        status = s;
        if (listener != null) listener.handleStatus(source, s);
    }

    private synchronized void fail(int code, String msg) {
        if (worker != Thread.currentThread()) return;
        if (listener != null) listener.handleException(new HuodeException(code, msg), ERROR);
        report(ERROR);
    }

    private void run() {
        String scheme = source == null ? null : Uri.parse(source).getScheme();
        if (!"file".equals(scheme) && !"http".equals(scheme) && !"https".equals(scheme)) {
            fail(ERROR_BAD_SOURCE, "无法解析下载地址：" + source);
            return;
        }
        String last = Uri.parse(source).getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        String ext = dot > 0 ? last.substring(dot) : (mode == MediaMode.AUDIO ? ".mp3" : ".mp4");
        if (listener != null) listener.getFormat(ext);
        File target = new File(dir, fileName + ext);
        for (int attempt = 0; ; attempt++) {
            try {
                if (copy(target)) report(FINISH);
                return;
            } catch (FileNotFoundException e) {
                fail(ERROR_BAD_SOURCE, "下载源不存在：" + e.getMessage());
                return;
            } catch (IOException e) {
                if (worker != Thread.currentThread()) return;
                if (attempt >= reconnectLimit) {
                    fail(ERROR_NETWORK, "下载失败：" + e.getMessage());
                    return;
                }
                SystemClock.sleep(retryPeriod);
            }
        }
    }

    /** Copies the source to target; false when the copy was paused on the way. */
    private boolean copy(File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
        URLConnection connection = new URL(source).openConnection();
        long total = connection.getContentLength(), done = 0, begin = System.nanoTime();
        if (!report(DOWNLOAD)) return false;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long ms = Math.max(1, (System.nanoTime() - begin) / 1_000_000);
                synchronized (this) {
                    if (worker != Thread.currentThread()) return false;
                    if (listener != null) listener.handleProcess(done, total < 0 ? done : total, (done * 1000 / 1024 / ms) + "KB/s");
                }
            }
        }
        return true;
    }
}
