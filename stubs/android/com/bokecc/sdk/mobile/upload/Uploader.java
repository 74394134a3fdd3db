/*
 * Plain stand-in for the CC (bokecc) VOD SDK's Uploader, used by SelectMediaDialog for the clip of a
 * short-video topic. The real one sends the file to the vendor's video service, which answers the
 * video's id. This one keeps the file's bytes in memory for the run, under an id made from them (the
 * MD5 of the content, 32 hex digits like a CC video id): start() reads the file on a background
 * thread and reports UPLOAD, then FINISH with the id set on the VideoInfo; a missing account or an
 * unreadable file ends in handleException. The listener is called on that thread, as the SDK's is.
 */
package com.bokecc.sdk.mobile.upload;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Uploader {
    public static final int WAIT = 100, UPLOAD = 200, FINISH = 400;
    public static final int ERROR_ACCOUNT = 301, ERROR_FILE = 302;
    /** The video service's store for the run: the uploaded files by their ids. */
    private static final Map<String, byte[]> KEPT = new ConcurrentHashMap<>();

    private final VideoInfo info;
    private final String apiKey;
    private UploadListener listener;
    private volatile int status = WAIT;

    public Uploader(VideoInfo info, String apiKey) {
        this.info = info;
        this.apiKey = apiKey;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (status != WAIT) return;
        status = UPLOAD;
        new Thread(this::upload, "Uploader").start();
    }

    private void upload() {
        if (TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(apiKey)) {
            fail(ERROR_ACCOUNT, "视频账号信息缺失");
            return;
        }
        if (listener != null) listener.handleStatus(info, UPLOAD);
        byte[] content;
        StringBuilder id = new StringBuilder();
        try (InputStream in = new FileInputStream(info.getFilePath())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            content = out.toByteArray();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) id.append(String.format("%02X", b));
        } catch (Exception e) {
            fail(ERROR_FILE, "视频文件读取失败");
            return;
        }
        KEPT.put(id.toString(), content);
        info.setVideoId(id.toString());
        status = FINISH;
        if (listener != null) listener.handleStatus(info, FINISH);
    }

    private void fail(int code, String message) {
        status = WAIT;
        if (listener != null) listener.handleException(new HuodeException(code, message), status);
    }
}
