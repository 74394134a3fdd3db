/*
 * Finds the playable address of a downloaded audio for the local audio player: a web address is
 * used as it is, a stored file path (absolute, or a name under the download folders) when the
 * file exists. The answer, or null when nothing is found, comes back on the main thread.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.v2.download.utils.DownloadManager;

import java.io.File;

public class NSKUtils {
    private static NSKUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized NSKUtils getInstance() {
        if (instance == null) instance = new NSKUtils();
        return instance;
    }

    public void setNskLocalAudioResultUrlListener(NskLocalAudioResultUrlListener listener, String url) {
        String result = resolve(url);
        handler.post(() -> listener.nskLocalAudioResultUrl(result));
    }

    private String resolve(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        File file = new File(path);
        if (file.isFile()) return file.getAbsolutePath();
        for (String dir : new String[]{Const96k.DOWNLOAD_PATH, DownloadManager.DOWNLOAD_PATH}) {
            File candidate = new File(dir, file.getName());
            if (candidate.isFile()) return candidate.getAbsolutePath();
        }
        return null;
    }

    public interface NskLocalAudioResultUrlListener {
        void nskLocalAudioResultUrl(String url);
    }
}
